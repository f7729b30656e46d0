package com.dx.ybb_driver_android.http;

import com.dx.ybb_driver_android.base.BaseResponse;

import i.c_2;
import i.i_2;

public class ResponseTransformer {
    /**
     * Emits the single value and then completes. If the subscriber throws while handling it, the
     * exception is passed to that subscriber's onError.
     */
    private static <T> c_2<T> just(final T data) {
        return c_2.b(new c_2.a_2<T>() {
            @Override
            public void call(i_2<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * Server codes 200 and 0 both count as success and pass on getData(). Code 401 becomes an
     * error carrying "4010101", the exact text BaseSubscriber.onError matches to send the user to
     * login. Any other code becomes an error with the server message.
     */
    public static <T> c_2.c_3<BaseResponse<T>, T> handleResponse() {
        return new c_2.c_3<BaseResponse<T>, T>() {
            @Override
            public c_2<T> call(c_2<BaseResponse<T>> observable) {
                return observable.e(new i.m.c_2<BaseResponse<T>, c_2<T>>() {
                    @Override
                    public c_2<T> call(BaseResponse<T> response) {
                        if (response.getCode() == 200 || response.getCode() == 0) {
                            return just(response.getData());
                        }else if(response.getCode() == 401){
                            // 登录过期，由BaseSubscriber识别"4010101"并跳转登录
                            return c_2.d(new Exception("4010101"));
                        }else{
                            // This message text is what BaseSubscriber.onError later hands to
                            // showMessage.
                            return c_2.d(new Exception(response.getMsg()));
                        }
                    }
                }).n(i.q.a_2.b()).t(i.q.a_2.b()).i(i.k.b.a_2.a());
            }
        };
    }
}
