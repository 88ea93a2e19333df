/*
 * Models one page of published video entries: page, pageSize and total beside a list of ListBean
 * records. Each record carries title, category, episode, counter, dimension and status fields for
 * one video. Every member is a plain getter or setter with no checks, so the counts, the paging
 * and the relations among episode fields are whatever was assigned.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class MyPublicationBean {
	private int page;
	/**
	 * Not compared with list.size(). For example, total 40 with a list of 10 is stored as is, and
	 * nothing here computes further pages.
	 */
	private int total;
	private List<ListBean> list;
	private int pageSize;

	public List<ListBean> getList() {
		return list;
	}

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotal() {
		return total;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * Field names mix capitalized and lowercase forms, such as Title beside coverImg; the
	 * accessors present them uniformly.
	 */
	public static class ListBean {

		private String Title;
		private int CatId;
		private String coverImg;
		private String CatLabel;
		private String Intro;
		private String Desc;
		private String Url;
		private int Id;
		private String Similar;
		/**
		 * Episode, EpisodeId, EpisodeNum, EpisodeTitle and EpisodeList are stored separately and
		 * never cross-checked. An EpisodeNum of 3 does not imply three entries in EpisodeList.
		 */
		private int EpisodeId;
		private String PublishTime;
		private int EpisodeNum;
		private int CustomerId;
		private int PId;
		/**
		 * Typed Object, so any assigned value comes back unchanged and callers must test its
		 * runtime type. It is null until set.
		 */
		private Object EpisodeList;
		private int CommentNum;
		/**
		 * videoHeight and videoWidth are Strings while videoTime is a long. Using the dimensions
		 * as numbers needs parsing by the caller, and Integer.parseInt throws
		 * NumberFormatException on non-numeric text.
		 */
		private String videoHeight;
		private int ShareNum;
		private int Episode;
		private int PlayCount;
		private String videoWidth;
		private int FollowNum;
		private String ShowDate;

		/**
		 * VideoType and VideoStatus are bare int codes whose values nothing here defines; both
		 * read 0 until set.
		 */
		private int VideoType;
		private int VideoStatus;
		private String EpisodeTitle;
		private long videoTime;

		public int getCatId() {
			return CatId;
		}

		public String getCatLabel() {
			return CatLabel;
		}

		public int getCommentNum() {
			return CommentNum;
		}

		public String getCoverImg() {
			return coverImg;
		}

		public int getCustomerId() {
			return CustomerId;
		}

		public String getDesc() {
			return Desc;
		}

		public int getEpisode() {
			return Episode;
		}

		public int getEpisodeId() {
			return EpisodeId;
		}

		public Object getEpisodeList() {
			return EpisodeList;
		}

		public int getEpisodeNum() {
			return EpisodeNum;
		}

		public String getEpisodeTitle() {
			return EpisodeTitle;
		}

		public int getFollowNum() {
			return FollowNum;
		}

		public int getId() {
			return Id;
		}

		public String getIntro() {
			return Intro;
		}

		public int getPId() {
			return PId;
		}

		public int getPlayCount() {
			return PlayCount;
		}

		public String getPublishTime() {
			return PublishTime;
		}

		public int getShareNum() {
			return ShareNum;
		}

		public String getShowDate() {
			return ShowDate;
		}

		public String getSimilar() {
			return Similar;
		}

		public String getTitle() {
			return Title;
		}

		public String getUrl() {
			return Url;
		}

		public String getVideoHeight() {
			return videoHeight;
		}

		public int getVideoStatus() {
			return VideoStatus;
		}

		public long getVideoTime() {
			return videoTime;
		}

		public int getVideoType() {
			return VideoType;
		}

		public String getVideoWidth() {
			return videoWidth;
		}

		public void setCatId(int catId) {
			CatId = catId;
		}

		public void setCatLabel(String catLabel) {
			CatLabel = catLabel;
		}

		public void setCommentNum(int commentNum) {
			CommentNum = commentNum;
		}

		public void setCoverImg(String coverImg) {
			this.coverImg = coverImg;
		}

		public void setCustomerId(int customerId) {
			CustomerId = customerId;
		}

		public void setDesc(String desc) {
			Desc = desc;
		}

		public void setEpisode(int episode) {
			Episode = episode;
		}

		public void setEpisodeId(int episodeId) {
			EpisodeId = episodeId;
		}

		public void setEpisodeList(Object episodeList) {
			EpisodeList = episodeList;
		}

		public void setEpisodeNum(int episodeNum) {
			EpisodeNum = episodeNum;
		}

		public void setEpisodeTitle(String episodeTitle) {
			EpisodeTitle = episodeTitle;
		}

		public void setFollowNum(int followNum) {
			FollowNum = followNum;
		}

		public void setId(int id) {
			Id = id;
		}

		public void setIntro(String intro) {
			Intro = intro;
		}

		/**
		 * The parameter shares the field's name, so this. is needed. Without it, the parameter
		 * would be assigned to itself and the field would keep its old value.
		 */
		public void setPId(int PId) {
			this.PId = PId;
		}

		public void setPlayCount(int playCount) {
			PlayCount = playCount;
		}

		public void setPublishTime(String publishTime) {
			PublishTime = publishTime;
		}

		public void setShareNum(int shareNum) {
			ShareNum = shareNum;
		}

		public void setShowDate(String showDate) {
			ShowDate = showDate;
		}

		public void setSimilar(String similar) {
			Similar = similar;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public void setUrl(String url) {
			Url = url;
		}

		public void setVideoHeight(String videoHeight) {
			this.videoHeight = videoHeight;
		}

		public void setVideoStatus(int videoStatus) {
			VideoStatus = videoStatus;
		}

		public void setVideoTime(long videoTime) {
			this.videoTime = videoTime;
		}

		public void setVideoType(int videoType) {
			VideoType = videoType;
		}

		public void setVideoWidth(String videoWidth) {
			this.videoWidth = videoWidth;
		}
	}
}
