package com.dradatro.app.advancedA62944.net;

import com.dradatro.app.advancedA62944.bean.BaseEntity;

/** Receives a request's bean on the main thread, or null when the request or the parse failed. */
public interface NetTaskResultInterface {
	/**
	 * The receiver casts bean to the type its parser returns.
	 */
	void netTaskResultInterface(BaseEntity bean);
}
