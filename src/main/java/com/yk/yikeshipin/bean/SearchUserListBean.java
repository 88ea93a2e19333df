/*
 * Holds a total count and a list of ListBean entries, each with an int id, a header_img string, a
 * nickname and a follow flag.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class SearchUserListBean {
	/**
	 * Independent of list.size(); nothing here checks that the two agree.
	 */
	private int total;
	private List<ListBean> list;

	public List<ListBean> getList() {
		return list;
	}

	public int getTotal() {
		return total;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public static class ListBean {

		private int id;
		private String header_img;
		private String customer_nickname;
		private boolean is_follow;

		public String getCustomer_nickname() {
			return customer_nickname;
		}

		public String getHeader_img() {
			return header_img;
		}

		public int getId() {
			return id;
		}

		/**
		 * The boolean getter is named getIs_follow rather than using an is- form. setIs_follow
		 * changes only this object's flag.
		 */
		public boolean getIs_follow() {
			return is_follow;
		}

		public void setCustomer_nickname(String customer_nickname) {
			this.customer_nickname = customer_nickname;
		}

		public void setHeader_img(String header_img) {
			this.header_img = header_img;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIs_follow(boolean is_follow) {
			this.is_follow = is_follow;
		}
	}
}
