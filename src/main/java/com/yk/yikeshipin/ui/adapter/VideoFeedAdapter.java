/*
 * Feeds a RecyclerView with video cards mixed with two kinds of express ads, with each row's view
 * type taken from the item's item type. Type 0 builds a VideoViewHolder, type 1 a TTAdViewHolder
 * and type 2 a NativeAdViewHolder; onBindViewHolder picks its path by holder class. The item list
 * is held by reference from setItems, and appendItems and removeItem change that same list. Share,
 * like and more taps go to the ChildClickListener, while taps on the title, cover, avatar and
 * footer open pages directly through PageJumpUtil. A bind that carries a payload redraws only the
 * like icon and count.
 */
package com.yk.yikeshipin.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import xyz.doikki.videocontroller.component.PrepareView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.StringUtils;
import com.yk.yikeshipin.util.UserSettings;

import java.util.List;

public class VideoFeedAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setItems is called. getItemCount returns 0 then, and appendItems and
     * removeItem return without doing anything.
     */
    private List<CommonVideoListBean.ListBean> items = null;//全部数据项
    private Activity context = null;
    /**
     * Optional; share, like and more taps are dropped while it is null.
     */
    private ChildClickListener listener;

    public VideoFeedAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Adds to the list passed to setItems, so the caller's list grows too. With 10 items and 5
     * more, the size becomes 15 and the insert is reported at start 10 with a count of 5.
     */
    public void appendItems(List<CommonVideoListBean.ListBean> moreItems) { //把更多数据追加到数据项中
        if (items == null) {
            return;
        }
        items.addAll(moreItems);
        notifyItemRangeInserted(items.size() - moreItems.size(), moreItems.size());
    }

    /**
     * Each click listener keeps the position it was bound with, so every row after the removed one
     * is rebound to pick up its new index. With 10 items, removing position 3 leaves 9, and
     * positions 3 through 8 are rebound (a count of 6).
     */
    public void removeItem(int position) {
        if (items == null) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }

    /**
     * Keeps the given list itself, not a copy, and redraws all rows.
     */
    public void setItems(List<CommonVideoListBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(ChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item type must be 0, 1 or 2, because onCreateViewHolder builds holders only for
        // those values.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            ImageLoader.getInstance().loadCircle(context, items.get(position).getCustomer().getHeaderImg() , videoViewHolder.avatarImage);
            videoViewHolder.titleLabel.setText(items.get(position).getTitle());
            videoViewHolder.nicknameText.setText(items.get(position).getCustomer().getCustomerNickname());
            videoViewHolder.categoryText.setText(" /#" + items.get(position).getCatLabel());
            // The play count goes through StringUtils.formatCount before the "次播放" suffix is
            // added.
            videoViewHolder.playCountText.setText(StringUtils.formatCount(items.get(position).getPlayCount()) + "次播放");
            if (items.get(position).isLike()) {
                videoViewHolder.likeIcon.setImageDrawable(context.getDrawable(R.drawable.video_liked));
            } else {
                videoViewHolder.likeIcon.setImageDrawable(context.getDrawable(R.drawable.video_un_like));
            }
            videoViewHolder.likeCountText.setText(String.valueOf(items.get(position).getLikeNum()));
            // The handler keeps the position from this bind, which is why removeItem rebinds the
            // rows after the one it removes.
            videoViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null)
                        return;
                    // The listener receives the shareButton view itself, so the receiver can tell
                    // the three child taps apart by which view arrives.
                    listener.onChildClick(videoViewHolder.shareButton, position);
                }
            });

            videoViewHolder.likeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null)
                        return;
                    listener.onChildClick(videoViewHolder.likeContainer, position);
                }
            });

            videoViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null)
                        return;
                    listener.onChildClick(videoViewHolder.moreButton, position);
                }
            });
            // The cover loads into the thumb view inside the PrepareView, not into a separate
            // image.
            ImageLoader.getInstance().loadImage(context, items.get(position).getCoverImg(), videoViewHolder.coverImage);
            // The UserSettings hidden flag chooses between the two share-button labels.
            if (UserSettings.isHidden(context)) {
                videoViewHolder.shareButton.setText("分享领金币");
            } else {
                videoViewHolder.shareButton.setText("分享给好友");
            }

            videoViewHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A title tap opens the detail page for this item's id without going through
                    // the listener.
                    PageJumpUtil.VideoDetailActivity(items.get(position).getId());
                }
            });
            videoViewHolder.coverLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageJumpUtil.VideoDetailActivity(items.get(position).getId());
                }
            });
            videoViewHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An avatar tap opens the personal page, passing 0 and the author's customer
                    // ID.
                    PageJumpUtil.NewPersonalPageActivity(0, items.get(position).getCustomer().getID());
                }
            });
            videoViewHolder.footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageJumpUtil.VideoDetailActivity(items.get(position).getId());
                }
            });

            // Records the bound position on the holder. The holder is also the itemView's tag, so
            // code that has only the view can read it.
            videoViewHolder.position = position;
        }
        // A type-1 ad is attached and rendered only while its view has no parent, because a View
        // can belong to just one container.
        if (holder instanceof TTAdViewHolder) {
            TTAdViewHolder ttAdViewHolder = (TTAdViewHolder) holder;
            FrameLayout adContainer = ttAdViewHolder.adContainer;
            View bannerView = items.get(position).getTTFeedAd().getExpressAdView();
            if (bannerView != null) {
                if (bannerView.getParent() == null) {
                    adContainer.removeAllViews();
                    adContainer.addView(bannerView);
                    items.get(position).getTTFeedAd().render();
                }
            }
        }

        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder ttAdViewHolder = (NativeAdViewHolder) holder;
            FrameLayout adContainer = ttAdViewHolder.adContainer;
            // The object held by a type-2 item is cast to the ad view, so type-2 items must carry
            // a NativeExpressADView or null.
            NativeExpressADView adView = (NativeExpressADView) items.get(position).getObject();
            if (adView != null) {
                if (adView.getParent() == null) {
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                    adView.render();
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Both ad types inflate layout_ad_banner; only the holder class differs, and that class
        // decides the binding path.
        if (viewType == 0) {
            View maskView = LayoutInflater.from(context).inflate(R.layout.video_list_view_holder, parent, false);
            holder = new VideoViewHolder(maskView);
        }
        if (viewType == 1) {
            View mView = LayoutInflater.from(context).inflate(R.layout.layout_ad_banner, parent, false);
            holder = new TTAdViewHolder(mView);
        }
        if (viewType == 2) {
            View mView = LayoutInflater.from(context).inflate(R.layout.layout_ad_banner, parent, false);
            holder = new NativeAdViewHolder(mView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List list) {

        // An empty payload list means a full bind. Any payload leads to the like-only refresh
        // below.
        if (list.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // partial refresh: only the like state
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        // The holder is cast to VideoViewHolder, so payload updates apply only to rows of view
        // type 0.
        if (items.get(position).isLike()) {
            videoViewHolder.likeIcon.setImageDrawable(context.getDrawable(R.drawable.video_liked));
        } else {
            videoViewHolder.likeIcon.setImageDrawable(context.getDrawable(R.drawable.video_un_like));
        }
        videoViewHolder.likeCountText.setText(String.valueOf(items.get(position).getLikeNum()));

    }

    /**
     * Caches the card's views once per holder, so binding does not search the view tree again.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public FrameLayout containerLayout;
        public TextView titleView;
        public PrepareView prepareView;
        public ImageView coverImage;
        public ImageView avatarImage;
        public TextView titleLabel;
        public TextView nicknameText;
        public TextView categoryText;
        public TextView playCountText;
        public TextView shareButton;
        public RelativeLayout titleLayout;
        public RelativeLayout coverLayout;
        public ImageView likeIcon;
        public TextView likeCountText;
        public LinearLayout likeContainer;
        public ImageView moreButton;
        public LinearLayout footerLayout;

        VideoViewHolder(View mView) {
            super(mView);
            containerLayout = mView.findViewById(R.id.fl_container);
            titleView = mView.findViewById(R.id.tv_name);
            prepareView = mView.findViewById(R.id.prepare_view);
            // The cover view is looked up inside the PrepareView rather than the root view.
            coverImage = prepareView.findViewById(R.id.thumb);
            avatarImage = mView.findViewById(R.id.iv_head);
            titleLabel = mView.findViewById(R.id.tv_name);
            nicknameText = mView.findViewById(R.id.tv_user_name);
            categoryText = mView.findViewById(R.id.tv_tag);
            playCountText = mView.findViewById(R.id.tv_play_num);
            shareButton = mView.findViewById(R.id.tv_share);
            titleLayout = mView.findViewById(R.id.rl_bar);
            coverLayout = mView.findViewById(R.id.rl_bar);
            likeIcon = mView.findViewById(R.id.iv_like);
            likeCountText = mView.findViewById(R.id.tv_like_num);
            likeContainer = mView.findViewById(R.id.ll_like_container);
            moreButton = mView.findViewById(R.id.iv_more);
            footerLayout = mView.findViewById(R.id.ll_footer);
            // Storing the holder as the tag lets code that gets only itemView reach the cached
            // fields and the stored position.
            itemView.setTag(this);
        }
    }

    /**
     * Holds the iv_cover FrameLayout that a type-1 ad view is placed into.
     */
    public class TTAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public TTAdViewHolder(View mView) {
            super(mView);
            adContainer = mView.findViewById(R.id.iv_cover);

        }
    }

    /**
     * Same container as TTAdViewHolder, but it is kept as a separate class so onBindViewHolder can
     * send type-2 rows to the NativeExpressADView path.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        FrameLayout adContainer;

        public NativeAdViewHolder(View mView) {
            super(mView);
            adContainer = mView.findViewById(R.id.iv_cover);
        }
    }

    /**
     * Called with the tapped view (share button, like container or more button) and the position
     * it was bound with.
     */
    public interface ChildClickListener {
        void onChildClick(View view, int position);
    }
}
