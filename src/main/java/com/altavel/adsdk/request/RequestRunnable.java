package com.altavel.adsdk.request;

import java.io.InputStream;

import core.helper.log.Logger;

/**
 * Runs one RequestTask on a TaskQueue worker: a GET (mode 0) or a POST of task.key (mode 1). The
 * task's parser turns the text into task.result and the callback gets the task; without a
 * response the callback gets task.error.
 */
public class RequestRunnable implements Runnable {
    private final RequestTask task;

    public RequestRunnable(RequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        HttpRequester requester = HttpRequester.getInstance();
        InputStream in = task.mode == 1 ? requester.postForm(task.url, task.key) : requester.fetchGet(task.url);
        String text = null;
        if (in != null) {
            text = StreamUtils.readString(in, "utf-8");
            try {
                in.close();
            } catch (Exception e) {
                Logger.error(e.toString());
            }
        }
        if (text == null) {
            task.error = new ErrorInfo();
            task.error.code = -1;
            task.error.msg = "no response: " + task.url;
            task.callback.onError(task.error);
            return;
        }
        task.result = task.adListener.parse(text);
        task.callback.onResult(task);
    }
}
