/*
 * Runtime exception for a failed upload. It keeps the original cause, a condition string saying
 * whether the failure is recoverable, and the preview that failed, so a handler can decide what to
 * do with that preview.
 */
package com.calrera.presentation.usecase.upload;

import android.support.annotation.StringDef;

import com.calrera.model.entitie.preview.CalreraPreview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UploadException extends RuntimeException {

	public static final String CONDITION_ERROR_RECOVERABLE = "recoverable upload";
	public static final String CONDITION_ERROR_NOT_RECOVERABLE = "not recoverable upload";

	@StringDef({CONDITION_ERROR_RECOVERABLE, CONDITION_ERROR_NOT_RECOVERABLE })
	@Retention(RetentionPolicy.SOURCE)
	public @interface ConditionType{};

	private String mCondition;
	private Throwable mThrowable;
	private CalreraPreview mCalreraPreview;

	public UploadException( @ConditionType String condition, Throwable throwable, CalreraPreview calreraPreview ) {
		super( throwable );
		mCondition = condition;
		mThrowable = throwable;
		mCalreraPreview = calreraPreview;
	}

	public String getCondition() {
		return mCondition;
	}

	public boolean isConditionRecoverable() {
		// Only the exact constant strings match, so any other condition makes both checks false,
		// and a null condition throws NullPointerException.
		return mCondition.equals( CONDITION_ERROR_RECOVERABLE );
	}

	public boolean isConditionNotRecoverable() {
		return mCondition.equals( CONDITION_ERROR_NOT_RECOVERABLE );
	}

	public CalreraPreview getCalreraPreview() {
		return mCalreraPreview;
	}
}
