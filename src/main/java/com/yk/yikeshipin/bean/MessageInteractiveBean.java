/*
 * Models one page of message records: page, pageSize and total counters beside a list of ListBean
 * rows. Each row carries ids, status and type codes, text fields and links relating a comment, a
 * video and a customer. Every member is a plain getter or setter with no validation, so the paging
 * numbers and row contents are exactly what was assigned.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class MessageInteractiveBean {
	private int page;
	private List<ListBean> list;
	private int pageSize;
	/**
	 * Not checked against list.size(). A page could list 10 rows while total reads 25, and the
	 * class stores both as given.
	 */
	private int total;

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
	 * A static nested type, so rows can be created without an enclosing MessageInteractiveBean. It
	 * shares the simple name ListBean with nested types in other beans, so the outer name is
	 * needed to tell them apart.
	 */
	public static class ListBean {
		private int ID;
		private String CreatedAt;
		private String UpdatedAt;
		/**
		 * Typed Object, so any assigned value is returned unchanged and callers must check its
		 * runtime type before using it. It reads null until set.
		 */
		private Object DeletedAt;
		private int CommentId;
		private int CommentCustomerId;
		private int VideoId;
		/**
		 * MessageStatus and MessageType are bare int codes. Nothing here defines or validates
		 * their values, and both read 0 until set.
		 */
		private int MessageStatus;
		private int MessageType;
		private String Url;
		private String Title;
		private String Message;
		private String LinkUrl;
		private String WechatId;
		private int CustomerId;
		private String CustomerNickname;
		private String HeaderImg;
		/**
		 * videoTitle and coverImg use lowercase names, unlike the other fields; the accessors hide
		 * the difference from callers.
		 */
		private String videoTitle;
		private String coverImg;

		public int getCommentCustomerId() {
			return CommentCustomerId;
		}

		public int getCommentId() {
			return CommentId;
		}
		public String getCoverImg() {
			return coverImg;
		}

		public String getCreatedAt() {
			return CreatedAt;
		}

		public int getCustomerId() {
			return CustomerId;
		}

		public String getCustomerNickname() {
			return CustomerNickname;
		}

		public Object getDeletedAt() {
			return DeletedAt;
		}

		public String getHeaderImg() {
			return HeaderImg;
		}

		public int getID() {
			return ID;
		}

		public String getLinkUrl() {
			return LinkUrl;
		}

		public String getMessage() {
			return Message;
		}

		public int getMessageStatus() {
			return MessageStatus;
		}

		public int getMessageType() {
			return MessageType;
		}

		public String getTitle() {
			return Title;
		}

		public String getUpdatedAt() {
			return UpdatedAt;
		}

		public String getUrl() {
			return Url;
		}

		public int getVideoId() {
			return VideoId;
		}

		public String getVideoTitle() {
			return videoTitle;
		}

		public String getWechatId() {
			return WechatId;
		}

		public void setCommentCustomerId(int commentCustomerId) {
			CommentCustomerId = commentCustomerId;
		}

		public void setCommentId(int commentId) {
			CommentId = commentId;
		}

		public void setCoverImg(String coverImg) {
			this.coverImg = coverImg;
		}

		public void setCreatedAt(String createdAt) {
			CreatedAt = createdAt;
		}

		public void setCustomerId(int customerId) {
			CustomerId = customerId;
		}

		public void setCustomerNickname(String customerNickname) {
			CustomerNickname = customerNickname;
		}

		public void setDeletedAt(Object deletedAt) {
			DeletedAt = deletedAt;
		}

		public void setHeaderImg(String headerImg) {
			HeaderImg = headerImg;
		}

		public void setID(int iD) {
			ID = iD;
		}

		public void setLinkUrl(String linkUrl) {
			LinkUrl = linkUrl;
		}

		public void setMessage(String message) {
			Message = message;
		}

		public void setMessageStatus(int messageStatus) {
			MessageStatus = messageStatus;
		}

		public void setMessageType(int messageType) {
			MessageType = messageType;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public void setUpdatedAt(String updatedAt) {
			UpdatedAt = updatedAt;
		}

		public void setUrl(String url) {
			Url = url;
		}

		public void setVideoId(int videoId) {
			VideoId = videoId;
		}

		public void setVideoTitle(String videoTitle) {
			this.videoTitle = videoTitle;
		}

		public void setWechatId(String wechatId) {
			WechatId = wechatId;
		}
	}
}
