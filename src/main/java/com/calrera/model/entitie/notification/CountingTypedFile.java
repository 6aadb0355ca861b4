/*
 * Retrofit upload body that copies a file to the request stream in 4096-byte chunks and publishes
 * the share of bytes sent so far, from 0 to 1, through an Rx subject. Subscribe before writeTo
 * runs, since a PublishSubject replays nothing.
 */
package com.calrera.model.entitie.notification;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import retrofit.mime.TypedFile;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class CountingTypedFile extends TypedFile {
    private static final int BUFFER_SIZE = 4096;
    private final Subject<Float, Float> mSubject;
    private long lenght;

    public CountingTypedFile(String mimeType, File file) {
        super(mimeType, file);

        this.mSubject = new SerializedSubject<>(PublishSubject.<Float>create());
        lenght = file.length();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        FileInputStream in = new FileInputStream(super.file());
        long total = 0;
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                total += read;
                // Emitted before the chunk is written; a 10000-byte file gives 0.4096, 0.8192,
                // then 1.0.
                mSubject.onNext((float) total / lenght);
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        // Skipped when reading or writing throws, so a failed upload never completes the stream.
        mSubject.onCompleted();
    }

    public Observable<Float> toObserverable() {
        return mSubject;
    }
}
