/*
 * Receives the result of the QQ5 SDK enterGame call made by QQ5EnterGameTask, and ignores both
 * success and failure.
 */
package cn.draritro.commonsdk.impl;

import com.qq5sdk.api.EnterGameCallBack;

/**
 * 进入游戏回调
 *
 */
class QQ5EnterGameCallBack implements EnterGameCallBack{
	
	final QQ5EnterGameTask task;

	
	QQ5EnterGameCallBack(QQ5EnterGameTask task) {
		super();
		this.task = task;
	}

	@Override
	public void success() {
	}

	@Override
	public void failed(String reason) {
		
	}
	
}
