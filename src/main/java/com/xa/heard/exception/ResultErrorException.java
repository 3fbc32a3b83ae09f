/*
 * Unchecked exception, through AException, that carries a result flag, an error message and an
 * error code; all three can still be changed through setters after construction.
 */
package com.xa.heard.exception;

/**
 * 结果异常封装
 */
public class ResultErrorException extends AException {

    // 标识获取结果异常
    public static final boolean RESULT_RET = true;

    // 结果标识
    private boolean mRet;

    // 错误信息
    private String mErrorMsg;

    // 错误码
    private String mErrorCode;

    /**
     * Nothing is passed to the superclass, so getMessage() returns null; read the text through
     * getmErrorMsg() instead.
     */
    public ResultErrorException(boolean ret, String msg, String code) {
        this.mRet = ret;
        this.mErrorMsg = msg;
        this.mErrorCode = code;
    }

    public boolean ismRet() {
        return mRet;
    }

    public void setmRet(boolean mRet) {
        this.mRet = mRet;
    }

    public String getmErrorMsg() {
        return mErrorMsg;
    }

    public void setmErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public String getmErrorCode() {
        return mErrorCode;
    }

    public void setmErrorCode(String mErrorCode) {
        this.mErrorCode = mErrorCode;
    }
}
