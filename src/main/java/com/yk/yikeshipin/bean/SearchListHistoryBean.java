/*
 * Holds a list of ListBean entries, each pairing a KeyWords string with a CustomerId, an ID and
 * created, updated and deleted times.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class SearchListHistoryBean {
	/**
	 * Kept as assigned, with no deduplication or ordering, so the same KeyWords value can appear
	 * in several entries.
	 */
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
		/**
		 * Typed Object and returned unchanged. Callers must check its runtime type, and it reads
		 * null until set.
		 */
		private Object DeletedAt;
		private String KeyWords;
		private int CustomerId;

		public String getCreatedAt() {
			return CreatedAt;
		}

		public int getCustomerId() {
			return CustomerId;
		}

		public Object getDeletedAt() {
			return DeletedAt;
		}

		public int getID() {
			return ID;
		}

		public String getKeyWords() {
			return KeyWords;
		}

		public String getUpdatedAt() {
			return UpdatedAt;
		}

		public void setCreatedAt(String createdAt) {
			CreatedAt = createdAt;
		}

		public void setCustomerId(int customerId) {
			CustomerId = customerId;
		}

		public void setDeletedAt(Object deletedAt) {
			DeletedAt = deletedAt;
		}

		public void setID(int iD) {
			ID = iD;
		}

		public void setKeyWords(String keyWords) {
			KeyWords = keyWords;
		}

		public void setUpdatedAt(String updatedAt) {
			UpdatedAt = updatedAt;
		}
	}
}
