package com.jalrotro.aibei.api;

import rx.functions.Func1;

/**
 * Unwraps the envelope: its data on success, else an ApiException with the server's code and msg.
 */
public class ResponseFunc<T> implements Func1<BaseResponse<T>, T> {
    @Override
    public T call(BaseResponse<T> response) {
        if (!response.isSuccess()) {
            throw new ApiException(response.getCode(), response.getMsg());
        }
        return response.getData();
    }
}
