/*
 * An RxJava observer that passes each value to the subclass's onData and, when a DialogHelper is
 * given, shows a loading dialog on subscribe, hides it after a value or error, and shows a retry
 * view on error.
 */
package com.valtemex.updownshortvideo.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {


    public abstract void onData(T t);


    private DialogHelper dialogHelper;

    public BaseObserver(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    public BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (dialogHelper != null) {
            dialogHelper.showLoadingProgress();
        }
    }

    @Override
    public void onNext(T t) {
        onData(t);
        if (dialogHelper != null) {
            dialogHelper.dismissLoadingProgress();
        }
    }

    /**
     * Overrides must call super to keep this dialog handling; with no helper nothing happens here.
     */
    @Override
    public void onError(Throwable e) {

        if (dialogHelper != null) {
            dialogHelper.dismissLoadingProgress();
            dialogHelper.showRetryView();
        }

    }

    @Override
    public void onComplete() {

    }

    public interface DialogHelper {

        //展示加载对话框
        void showLoadingProgress();

        //隐藏加载对话框
        void dismissLoadingProgress();

        //加载失败展示重试View
        void showRetryView();
    }
}
