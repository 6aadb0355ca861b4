/*
 * Result of an upload attempt: a condition string from three constants plus either a response
 * object or an exception, chosen by which constructor is used. The fields are never changed after
 * construction.
 */
package com.calrera.model.entitie.preview;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UploadResponse<T> {
    public static final String CONDITION_OK = "ok";
    public static final String CONDITION_ERROR_RECOVERABLE = "recoverable";
    public static final String CONDITION_ERROR_NOT_RECOVERABLE = "not recoverable";

    private Exception mException;
    private T mResponseObject;
    private String mCondition;

    public UploadResponse(@ConditionType String condition, T responseObject) {
        this.mResponseObject = responseObject;
        this.mCondition = condition;
    }

    public UploadResponse(@ConditionType String condition, Exception exception) {
        this.mCondition = condition;
        this.mException = exception;
    }

    public T getResponseObject() {
        return mResponseObject;
    }

    public
    @ConditionType
    String getCondition() {
        return mCondition;
    }

    /**
     * Each condition check calls equals on the stored condition, so a null condition throws
     * NullPointerException; check hasResult first.
     */
    public boolean isConditionOk() {
        return mCondition.equals(UploadResponse.CONDITION_OK);
    }

    public boolean isConditionRecoverable() {
        return mCondition.equals(CONDITION_ERROR_RECOVERABLE);
    }

    public boolean isConditionNotRecoverable() {
        return mCondition.equals(UploadResponse.CONDITION_ERROR_NOT_RECOVERABLE);
    }

    /**
     * True for any non-null condition, including the two error ones.
     */
    public boolean hasResult() {
        return mCondition != null;
    }

    public Exception getException() {
        return mException;
    }

    /**
     * Source-retention StringDef lets lint flag condition arguments outside the three constants;
     * nothing is checked at run time.
     */
    @StringDef({
            CONDITION_OK,
            CONDITION_ERROR_RECOVERABLE,
            CONDITION_ERROR_NOT_RECOVERABLE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConditionType {
    }
}
