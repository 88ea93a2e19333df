/*
 * Sends comment requests (reply, delete, list, like) through one VideoApi instance and routes each
 * response to the attached CommentManagementView. Every method follows the same path: it builds a
 * parameter map, passes it to VideoApi with a BaseObserver wrapping a ResultCallback, and hands
 * the Disposable to addSubscription once subscribed. Server errors are always shown as a toast of
 * the server's message, while each success path calls a different view method.
 */
package com.yk.yikeshipin.presenter;

import android.content.Context;

import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.bean.CommentManagementBean;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.mvp.view.CommentManagementView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CommentPresenter extends BasePresenter<CommentManagementView> {

    private Context mContext;
    /**
     * One VideoApi is created in the constructor and shared by all four requests.
     */
    private VideoApi commentModel;

    public CommentPresenter(Context mContext) {
        this.mContext = mContext;
        commentModel = new VideoApi();
    }

    /**
     * Posts commentId and content; a successful reply only hides the loading state and refreshes
     * nothing in the view.
     */
    public void replyComment(final int commentId, final String content) {
        // 构建请求参数
        Map<String, Object> parames = new HashMap<>();
        parames.put("commentId", commentId);
        parames.put("content", content);
        commentModel.replyComment(parames, new BaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, Object data, String msg) {
                mRootView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Each request in this class registers its Disposable with the base presenter
                // here, as soon as it is subscribed.
                addSubscription(d);
            }
        }));
    }

    /**
     * Sends the comment id under the "id" key; on success the server's msg is toasted first and
     * the caller's message is then passed to the view.
     */
    public void deleteComment(final String message, final int commentId) {
        // 构建请求参数
        Map<String, Object> parames = new HashMap<>();
        parames.put("id", commentId);
        commentModel.deleteComment(parames, new BaseObserver<>(mContext, new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, Object data, String msg) {
                mRootView.showToast(msg);
                mRootView.showErrorMessage(message);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /**
     * Requests the comments of videoId; the result goes to either showNoComments or showComments,
     * never both.
     */
    public void loadComments(int videoId, int sortType) {
        // 构建请求参数
        Map<String, Object> parames = new HashMap<>();
        parames.put("videoId", videoId);
        parames.put("commentId", sortType);
        commentModel.getCommentList(parames, new BaseObserver<>(new ResultCallback<CommentManagementBean>() {
            @Override
            public void onSuccess(int statusCode, CommentManagementBean data, String msg) {
                // A null result, null list or empty list goes to showNoComments, so showComments
                // only ever receives a non-empty list.
                if (data == null || data.getList() == null || data.getList().size() == 0) {
                    mRootView.showNoComments();
                } else
                    mRootView.showComments(data.getList());
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /**
     * Sends commentId with type unchanged; on success the view shows the caller-supplied message
     * rather than the server's msg.
     */
    public void likeComment(final String message, int commentId, final int type) {
        // 构建请求参数
        Map<String, Object> parames = new HashMap<>();
        parames.put("commentId", commentId);
        parames.put("type", type);
        commentModel.likeComment(parames, new BaseObserver<>(mContext, new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, Object data, String msg) {
                mRootView.showMessage(message);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }
}
