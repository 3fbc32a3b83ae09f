package com.xa.heard.model.convert;

import com.xa.heard.exception.ResultErrorException;
import com.xa.heard.model.bean.ResultBean;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps the server envelope for flatMap: a successful result emits its data (which may be
 * null), a failed one errors with a ResultErrorException carrying ret, msg and code, which
 * AObserver turns into re-login, token refresh or onFail.
 */
public class ResultParse<T> implements Func1<ResultBean<T>, Observable<T>> {

    @Override
    public Observable<T> call(ResultBean<T> result) {
        if (result.isRet()) {
            return Observable.just(result.getData());
        }
        return Observable.error(new ResultErrorException(result.isRet(), result.getMsg(), result.getCode()));
    }
}
