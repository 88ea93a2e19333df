/*
 * Holds a list of ListBean entries, each with an id, title, description, sort key, status code and
 * created and updated times.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class ReportReasonBean {

	private List<ListBean> list;

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public static class ListBean {

		private int ID;
		private String CreatedAt;
		private String UpdatedAt;
		private String Title;
		private String Desc;
		/**
		 * Stored only. The list keeps whatever order it was given, regardless of the Sort values.
		 */
		private int Sort;
		private int ReasonStatus;

		public String getCreatedAt() {
			return CreatedAt;
		}

		public String getDesc() {
			return Desc;
		}

		public int getID() {
			return ID;
		}

		public int getReasonStatus() {
			return ReasonStatus;
		}

		public int getSort() {
			return Sort;
		}

		public String getTitle() {
			return Title;
		}

		public String getUpdatedAt() {
			return UpdatedAt;
		}

		/**
		 * Each setter here gives its parameter the field's name, so this. is required. Dropping it
		 * would assign the parameter to itself and leave the field unchanged.
		 */
		public void setCreatedAt(String CreatedAt) {
			this.CreatedAt = CreatedAt;
		}

		public void setDesc(String Desc) {
			this.Desc = Desc;
		}

		public void setID(int ID) {
			this.ID = ID;
		}

		public void setReasonStatus(int ReasonStatus) {
			this.ReasonStatus = ReasonStatus;
		}

		public void setSort(int Sort) {
			this.Sort = Sort;
		}

		public void setTitle(String Title) {
			this.Title = Title;
		}

		public void setUpdatedAt(String UpdatedAt) {
			this.UpdatedAt = UpdatedAt;
		}
	}
}
