package com.seldedex.android.adapter.base;

import com.zenrobex.android.common.task.Result;
import com.zenrobex.android.common.task.TaskEvent;
import com.zenrobex.android.common.task.TaskListener;

/**
 * Hands a list request's answers to its ListResult, which drops those of cancelled requests.
 */
class CancellableListener implements TaskListener {
	final ListResult owner;

	CancellableListener(ListResult owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Result result) {
		owner.onResult(result);
	}

	@Override
	public void onEvent(TaskEvent event) {
		owner.onEvent(event);
	}
}
