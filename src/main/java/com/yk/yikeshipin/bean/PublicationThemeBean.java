/*
 * Holds a list of ListBean entries, each with an Id, a PId, a name, an image URL, a sort key, and
 * status and type codes, all set and read through plain accessors.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class PublicationThemeBean {

	private List<ListBean> list;

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public static class ListBean {

		private int Id;
		/**
		 * Kept as a plain int. No code links an entry to the entry whose Id matches it.
		 */
		private int PId;
		private int CatStatus;
		/**
		 * Stored only. Nothing here orders the list by Sort, so entries stay in the order they
		 * were placed in the list.
		 */
		private int Sort;
		private String CreatedAt;
		private String Name;
		private String UpdatedAt;
		private String imageUrl;
		private int CatType;

		public int getCatStatus() {
			return CatStatus;
		}

		public int getCatType() {
			return CatType;
		}

		public String getCreatedAt() {
			return CreatedAt;
		}

		public int getId() {
			return Id;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getName() {
			return Name;
		}

		public int getPId() {
			return PId;
		}

		public int getSort() {
			return Sort;
		}

		public String getUpdatedAt() {
			return UpdatedAt;
		}

		public void setCatStatus(int catStatus) {
			CatStatus = catStatus;
		}

		public void setCatType(int catType) {
			CatType = catType;
		}

		public void setCreatedAt(String createdAt) {
			CreatedAt = createdAt;
		}

		public void setId(int id) {
			Id = id;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setName(String name) {
			Name = name;
		}

		public void setPId(int PId) {
			this.PId = PId;
		}

		public void setSort(int sort) {
			Sort = sort;
		}

		public void setUpdatedAt(String updatedAt) {
			UpdatedAt = updatedAt;
		}
	}
}
