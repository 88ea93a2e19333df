/*
 * Shows a bottom sheet with a video's comments on one page and one comment's replies on a second
 * page, and lets the user post comments, post replies and toggle likes. showForVideo or
 * showForComment checks login, stores the video id and calls loadComments; the sheet itself
 * appears only once that request succeeds, through showPanel. Tapping a comment's reply controls
 * stores commentId, loads its replies and moves to page 1. currentTab then decides whether the
 * send button composes a video comment or a reply, and onSend routes the text to the matching
 * request. The like handler edits commentList and replyList in place by adapter position.
 */
package com.yk.yikeshipin.view.comment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.CommentManagementBean;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.ui.adapter.CommentAdapter;
import com.yk.yikeshipin.ui.adapter.CommentAdapter2;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.view.CommentDetailView;
import com.yk.yikeshipin.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own dismiss listener, as the child-click listener for both adapters and as the send
 * callback of the compose view.
 */
public class CommentListPopupWindow extends PopupWindow implements
        PopupWindow.OnDismissListener,
        BaseQuickAdapter.OnItemChildClickListener,
        CommentDetailView.OnSendClickListener
{
    private View contentView;
    /**
     * Receives selectedPosition when the close text is tapped.
     */
    private OnPositionSelectedListener onPositionSelectedListener;
    /**
     * Set only by showForComment; the close text hands it back through onPositionSelectedListener.
     */
    private int selectedPosition;
    private Activity activity;                                      //绑定的activity
    private TextView dismissText;                                   //关闭
    private LinearLayout emptyLayout;
    private NoScrollViewPager viewPager;                            //滑动页面
    private int currentTab = 0;                                     //当前页：0 评论列表，1 回复列表
    private CommentAdapter commentAdapter;
    private CommentAdapter2 replyAdapter;
    /**
     * Told after a video comment posts successfully; replies do not notify it.
     */
    private OnCommentSentListener onCommentSentListener;

    // 评论回复相关
    private CommentDetailView commentDetailView;
    private ImageView avatarImage;
    private TextView nicknameText;
    private TextView contentText;
    private TextView likeText;
    private TextView dateText;
    private TextView replyCountText;
    /**
     * Set by showForVideo or showForComment and reused by pull-to-refresh and by the send button
     * on page 0.
     */
    private int videoId;                                                                                //视频id
    /**
     * The comment whose replies page 1 shows; set when a comment's reply controls are tapped, and
     * used as the reply target by the send button on page 1.
     */
    private int commentId;
    private SmartRefreshLayout refreshLayout;                                                           //下拉刷新
    /**
     * Created empty in initView, then cleared and refilled by loadComments; like toggles edit its
     * items by adapter position.
     */
    private List<CommentManagementBean.ListBean> commentList;
    /**
     * Replaced by each successful loadReplies and null before the first one; reply like toggles
     * index into it.
     */
    private List<CommentManagementBean.ListBean> replyList;
    private VideoApi commentApi; // 声明为成员变量

    public interface OnCommentSentListener {
        void onCommentSent();
    }

    /**
     * Builds all views at once; nothing is shown until showForVideo or showForComment succeeds in
     * loading comments.
     */
    public CommentListPopupWindow(Activity activity, VideoApi commentApi) {
        super();
        this.activity = activity;
        this.commentApi = commentApi; // 初始化 commentApi
        initView(activity);
    }

    /**
     * 发送评论回复
     */
    private void sendCommentReply(int commentId, String content) {
        // The reply request carries the target comment id and the text.
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("content", content);
        commentApi.replyComment(params, new BaseObserver<>(new ResultCallback() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {}

            @Override
            public void onError(int code, String message) {
                ToastUtils.showAppToast(message);
            }

            // Reloads the same comment's replies, whose success handler opens the compose view for
            // that comment again.
            @Override
            public void onSuccess(int code, Object object, String msg) {
                // 刷新评论回复列表
                loadReplies("comment", commentId);
                commentDetailView.clearAndHide();
            }
        }));
    }


    private void initView(Activity activity) {
        // Inflated with no parent, so the root's XML layout size is not applied; the width and
        // height set below decide the size.
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_video_comment_list, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes key events, which lets the back key close it.
        setFocusable(true);
        setAnimationStyle(R.style.DrawerAnimation);
        // The dismiss handler restores the window alpha lowered in showPanel.
        setOnDismissListener(this);

        // Every touch that reaches the root, rather than a child, is consumed; on release, a y
        // above the root's bottom edge closes the sheet, e.g. height 1200 with a release at y 300.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = contentView.getHeight();
                int y = (int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y < height){
                        dismiss();
                    }
                }
                return true;
            }
        });

        // 默认布局控件
        emptyLayout = contentView.findViewById(R.id.defaultView);
        commentDetailView = contentView.findViewById(R.id.commentDetailView);
        commentDetailView.setOnSendClickListener(this);
        // 弹出评论发送界面
        TextView sendBtn = contentView.findViewById(R.id.sendComment);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 composes a comment on the video, page 1 a reply to commentId; onSend
                // later receives the same type and id.
                if(currentTab == 0) {
                    commentDetailView.show("video", videoId);
                }
                if(currentTab == 1) {
                    commentDetailView.show("comment", commentId);
                }
            }
        });

        dismissText = contentView.findViewById(R.id.dismiss);
        dismissText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Closes first, then reports the stored selectedPosition if a listener is set.
                if(onPositionSelectedListener!=null){
                    onPositionSelectedListener.onPositionSelected(selectedPosition);
                }
            }
        });

        // 滑动页面
        viewPager = contentView.findViewById(R.id.viewpager);
        // Page changes in this class go through setCurrentItem, driven by currentTab.
        viewPager.setNoScroll(true);
        List<View> views = new ArrayList<>();
        View commentView = LayoutInflater.from(activity).inflate(R.layout.layout_comment_list, null);
        View replyView = LayoutInflater.from(activity).inflate(R.layout.layout_comment_reply_list, null);
        // Order matters: index 0 is the comment list and index 1 the reply list, matching the
        // values currentTab takes.
        views.add(commentView);
        views.add(replyView);
        CommentPagerAdapter adapter = new CommentPagerAdapter(views);
        viewPager.setAdapter(adapter);

        //初始化评论
        RecyclerView commentListRv = commentView.findViewById(R.id.rv_comment_list);
        refreshLayout = commentView.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is enabled; loadComments sends no page parameter.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refreshes the video last passed to showForVideo or showForComment.
                loadComments(videoId);
            }
        });

        commentListRv.setLayoutManager(new LinearLayoutManager(activity));
        commentAdapter = new CommentAdapter(R.layout.item_comment);
        // Child clicks from both adapters go to onItemChildClick, which tells them apart by
        // adapter identity.
        commentAdapter.setOnItemChildClickListener(this);
        commentListRv.setAdapter(commentAdapter);
        // 关闭评论页面
        LinearLayout commentCloseLayout = commentView.findViewById(R.id.ll_close);
        commentCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //初始化评论回复
        replyCountText = replyView.findViewById(R.id.tv_reply_count);
        LinearLayout replyCloseLayout = replyView.findViewById(R.id.ll_reply_close);
        replyCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        replyCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reply count returns to the comment list page.
                currentTab = 0;
                viewPager.setCurrentItem(currentTab);
            }
        });

        RecyclerView replyListRv = replyView.findViewById(R.id.rv_reply_list);
        replyAdapter = new CommentAdapter2(R.layout.item_comment_reply);
        replyAdapter.setOnItemChildClickListener(this);
        replyListRv.setLayoutManager(new LinearLayoutManager(activity));
        replyAdapter.setChecked(false);
        replyListRv.setAdapter(replyAdapter);

        // 初始化空data列表
        commentList = new ArrayList<>();

        //初始化评论详情
        avatarImage = replyView.findViewById(R.id.iv_avatar);
        nicknameText = replyView.findViewById(R.id.tv_nickname);
        contentText = replyView.findViewById(R.id.tv_comment_content);
        likeText = replyView.findViewById(R.id.tv_like_count);
        dateText = replyView.findViewById(R.id.tv_date);
        TextView dislikeText = replyView.findViewById(R.id.tv_dislike);
        // The reply page header offers no dislike.
        dislikeText.setVisibility(View.GONE);
    }

    /**
     * 显示评论详情
     */
    private void showCommentDetail(int adapterPosition) {
        // adapterPosition indexes commentList, so it must be valid for the list as it stands at
        // the time of the call.
        CommentManagementBean.ListBean commentBean = commentList.get(adapterPosition);
        ImageLoader.getInstance().loadCircle(activity, commentBean.getCustomerInfo().getHeaderImg(), avatarImage);
        nicknameText.setText(commentBean.getCustomerInfo().getCustomerNickname());
        contentText.setText(commentBean.getContent());
        likeText.setText("" + commentBean.getUpTime());
        dateText.setText(commentBean.getCommentDate());
        // upDown 0 shows the outline like icon; any other value shows the filled one.
        if(commentBean.getUpDown() == 0) {
            likeText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.nav_like_icon), null, null, null);
        } else {
            likeText.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.nav_like_icon_full), null, null, null);
        }
        // The listener captures adapterPosition and is replaced on each call; a header tap toggles
        // the like of that item in commentList through commentAdapter.
        likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeComment(commentList.get(adapterPosition).getID(), adapterPosition, commentAdapter);
            }
        });
    }

    /**
     * 显示评论列表
     * @param show 为 true 时显示空布局
     */
    private void showPanel(boolean show) {
        // Without an activity there is no window to anchor to, so nothing is shown.
        if (activity == null) {
            return;
        }
        // The bottom offset is the decor view's full height (held in statusBarHeight) minus the
        // bottom of the visible frame, which is the part covered by system bars or the keyboard;
        // e.g. decor 2340 and visible bottom 2214 give 126, lifting the sheet by 126 px.
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = activity.getWindow().getDecorView().getHeight();
        int popHeight = statusBarHeight - rect.bottom;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,0, popHeight);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Dims the activity behind the sheet; onDismiss resets alpha to 1.
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        // true shows the empty layout and leaves the adapter untouched; false hides it and binds
        // commentList to the adapter.
        if(show){
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            commentAdapter.setNewData(commentList);
        }
    }


    /**
     * 发送视频评论
     */
    private void sendVideoComment(final int videoId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("content", content);
        commentApi.addVideoComment(params, new BaseObserver<>(activity, new ResultCallback() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {}

            @Override
            public void onError(int code, String message) {
                ToastUtils.showAppToast(message);
            }

            @Override
            public void onSuccess(int code, Object object, String msg) {
                // Reloads the video's comments, closes the compose view, then notifies the host if
                // a listener is set.
                loadComments(videoId);
                commentDetailView.clearAndHide();
                if (onCommentSentListener != null) {
                    onCommentSentListener.onCommentSent();
                }
            }
        }));
    }

    private void loadReplies(String type, int commentId){
        Map<String, Object> params = new HashMap<>();
        // Same endpoint as loadComments: here videoId is 0 and commentId is real, while
        // loadComments sends the reverse pair.
        params.put("videoId", 0);
        params.put("commentId", commentId);
        commentApi.getCommentList(params, new BaseObserver<>(activity, new ResultCallback<CommentManagementBean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {}

            @Override
            public void onError(int code, String message) {
                ToastUtils.showAppToast(message);
            }

            @Override
            public void onSuccess(int code, CommentManagementBean commentManagementBean, String msg) {
                // Moves to the reply page only from the comment page; when already on page 1 it
                // only refreshes the list.
                if(currentTab == 0) {
                    currentTab = 1;
                    viewPager.setCurrentItem(currentTab);
                }
                // The label shows how many replies arrived, e.g. 3 items give 回复(3).
                replyCountText.setText("回复(" + commentManagementBean.getList().size() + ")");
                replyList = commentManagementBean.getList();
                replyAdapter.setNewData(replyList);
                // Opens the compose view aimed at this comment so the user can reply at once.
                commentDetailView.show(type, commentId);
            }
        }));
    }


    /**
     * 加载评论
     */
    private void loadComments(final int videoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("commentId", 0);
        commentApi.getCommentList(params, new BaseObserver<>(new ResultCallback<CommentManagementBean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {}

            @Override
            public void onError(int code, String msg) {
                // finishRefresh() is called on both the success and the error path.
                refreshLayout.finishRefresh();
                ToastUtils.showAppToast(msg);
            }

            @Override
            public void onSuccess(int code, CommentManagementBean comment , String msg) {
                refreshLayout.finishRefresh();
                // Old items are dropped before new ones are added; on an empty response the list
                // stays empty.
                if(commentList!=null && commentList.size()>0){
                    commentList.clear();
                }
                // A null response, a null list or an empty list all lead to the empty layout; both
                // branches reset to page 0.
                if (comment != null && comment.getList() != null && comment.getList().size() != 0) {
                    showPanel(false);
                    currentTab = 0;
                    viewPager.setCurrentItem(currentTab);
                    commentList.addAll(comment.getList());
                } else {
                    showPanel(true);
                    currentTab = 0;
                    viewPager.setCurrentItem(currentTab);
                }
            }
        }));
    }


    /**
     * 评论点赞
     */
    private void likeComment(int commentId, int adapterPosition, BaseQuickAdapter adapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        // type is always 1; the same request serves liking and unliking, and the local state flips
        // only after success.
        params.put("type", 1);
        commentApi.likeComment(params, new BaseObserver<>(activity, new ResultCallback() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {}

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showAppToast(msg);
            }

            @Override
            public void onSuccess(int code, Object object, String msg) {
                // Adapter identity picks which list to patch.
                if (adapter == replyAdapter) {
                    // upDown 0 means not liked: a count of 5 becomes 6 and upDown becomes 1; a
                    // second success turns 6 back to 5 and upDown back to 0.
                    if (replyList.get(adapterPosition).getUpDown() == 0) {
                        replyList.get(adapterPosition).setUpTime(replyList.get(adapterPosition).getUpTime() + 1);
                        replyList.get(adapterPosition).setUpDown(1);
                    } else {
                        replyList.get(adapterPosition).setUpTime(replyList.get(adapterPosition).getUpTime() - 1);
                        replyList.get(adapterPosition).setUpDown(0);
                    }
                    // Replaces the item at that position in the adapter so the row shows the new
                    // count.
                    replyAdapter.setData(adapterPosition, replyList.get(adapterPosition));
                }
                if (adapter == commentAdapter) {
                    if (commentList.get(adapterPosition).getUpDown() == 0) {
                        commentList.get(adapterPosition).setUpTime(commentList.get(adapterPosition).getUpTime() + 1);
                        commentList.get(adapterPosition).setUpDown(1);
                    } else {
                        commentList.get(adapterPosition).setUpTime(commentList.get(adapterPosition).getUpTime() - 1);
                        commentList.get(adapterPosition).setUpDown(0);
                    }
                    commentAdapter.setData(adapterPosition, commentList.get(adapterPosition));
                    // When the reply page is showing, the header is redrawn so its like count and
                    // icon match.
                    if (currentTab == 1) {
                        showCommentDetail(adapterPosition);
                    }
                }
            }
        }));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // iv_head opens the commenter's profile, the reply controls open the replies, and
        // tv_up_num toggles the like.
        if(commentAdapter == adapter) {
            switch (view.getId()) {
                case R.id.iv_head:
                    PageJumpUtil.NewPersonalPageActivity(0, commentList.get(position).getCustomerId());
                    break;
                case R.id.tv_reply:
                case R.id.tv_reply_num:
                    // Stored so the page-1 send button replies to this comment.
                    commentId = commentList.get(position).getID();
                    loadReplies("comment", commentId);
                    // The header fills at once from commentList; the reply list and the page
                    // switch wait for the request.
                    showCommentDetail(position);
                    break;
                case R.id.tv_up_num:
                    likeComment(commentList.get(position).getID(), position, adapter);
                    break;
                default:
                    break;
            }
        }

        if (replyAdapter == adapter) {
            // Reply rows react only to their like count.
            if (view.getId() == R.id.likeNum) {
                likeComment(replyList.get(position).getID(), position, adapter);
            }
        }
    }

    public interface OnPositionSelectedListener {
        void onPositionSelected(int position);
    }

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        onPositionSelectedListener = listener;
    }

    public void setOnCommentSentListener(OnCommentSentListener listener) {
        onCommentSentListener = listener;
    }

    /**
     * When not logged in, goes to login and shows nothing; otherwise shows the close text and
     * loads comments, and the sheet appears only if that load succeeds.
     */
    public void showForVideo(int videoId) {
        if(!UserSettings.isLoggedIn(activity)){
            PageJumpUtil.LoginInWxActivity();
            return;
        }
        if (dismissText.getVisibility() == View.GONE) {
            dismissText.setVisibility(View.VISIBLE);
        }
        this.videoId = videoId;
        loadComments(videoId);
    }

    /**
     * Same as showForVideo, but hides the close text and stores selectedPosition.
     */
    public void showForComment(int videoId, int selectedPosition){
        if(!UserSettings.isLoggedIn(activity)){
            PageJumpUtil.LoginInWxActivity();
            return;
        }
        if(dismissText.getVisibility() == View.VISIBLE){
            dismissText.setVisibility(View.GONE);
        }
        this.selectedPosition=selectedPosition;
        this.videoId = videoId;
        loadComments(videoId);
    }

    @Override
    public void onSend(String type, int id, String content) {
        // Types other than video and comment are ignored.
        switch (type) {
            case "video":
                sendVideoComment(id, content);
                break;
            case "comment":
                sendCommentReply(id, content);
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Undoes the dimming from showPanel.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }
}
