/*
 * Groups a coin account view: a DetailBean with balance, total and today amounts, an int coinRate,
 * and a list of ListBeanX date groups, each holding the ListBean coin records for that date. Data
 * is reached top-down through getters only. No method sums the records into the detail amounts or
 * applies coinRate, so those figures stay as assigned.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class MyGoldDetailDateBean {

	private DetailBean detail;
	/**
	 * Stored as a bare int with no conversion method here; any use of it as a rate is left to
	 * callers.
	 */
	private int coinRate;
	private List<ListBeanX> list;

	public int getCoinRate() {
		return coinRate;
	}

	public DetailBean getDetail() {
		return detail;
	}

	public List<ListBeanX> getList() {
		return list;
	}

	public void setCoinRate(int coinRate) {
		this.coinRate = coinRate;
	}

	public void setDetail(DetailBean detail) {
		this.detail = detail;
	}

	public void setList(List<ListBeanX> list) {
		this.list = list;
	}

	/**
	 * The three amounts are independent ints. For example, a TodayAmount of 30 is never added into
	 * TotalAmount or Balance by any code here.
	 */
	public static class DetailBean {
		private int Balance;
		private int TotalAmount;
		private int TodayAmount;

		public int getBalance() {
			return Balance;
		}

		public int getTodayAmount() {
			return TodayAmount;
		}

		public int getTotalAmount() {
			return TotalAmount;
		}

		public void setBalance(int balance) {
			Balance = balance;
		}

		public void setTodayAmount(int todayAmount) {
			TodayAmount = todayAmount;
		}

		public void setTotalAmount(int totalAmount) {
			TotalAmount = totalAmount;
		}
	}

	/**
	 * One date group: a Date string and the records filed under it. Nothing checks that each
	 * record's CreatedAt falls on that date.
	 */
	public static class ListBeanX {
		private String Date;
		/**
		 * The field is named List, the same as its type. Java keeps type names and variable names
		 * apart, so List<ListBean> still resolves as the type, while List in an expression means
		 * this field.
		 */
		private List<ListBean> List;

		public String getDate() {
			return Date;
		}

		public List<ListBean> getList() {
			return List;
		}

		public void setDate(String date) {
			Date = date;
		}

		public void setList(List<ListBean> list) {
			List = list;
		}

		/**
		 * Doubly nested, so its full name is MyGoldDetailDateBean.ListBeanX.ListBean, distinct
		 * from the ListBean types of other beans.
		 */
		public static class ListBean {
			private String TaskLabel;
			private int BubbleType;
			private String CreatedAt;
			private int RelationId;
			private int ID;
			private String UpdatedAt;
			/**
			 * CoinLeft and CoinNumber are separate ints; no code here derives one from the other.
			 */
			private int CoinLeft;
			private String TimeStr;
			private int CustomerId;
			private int CoinNumber;
			private String BubbleTypeLabel;
			private int BubbleStatus;
			/**
			 * A String, unlike the int ids in this record; it reads null until set.
			 */
			private String WithdrawalId;
			private Object DeletedAt;

			public int getBubbleStatus() {
				return BubbleStatus;
			}

			public int getBubbleType() {
				return BubbleType;
			}

			public String getBubbleTypeLabel() {
				return BubbleTypeLabel;
			}

			public int getCoinLeft() {
				return CoinLeft;
			}

			public int getCoinNumber() {
				return CoinNumber;
			}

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

			public int getRelationId() {
				return RelationId;
			}

			public String getTaskLabel() {
				return TaskLabel;
			}

			public String getTimeStr() {
				return TimeStr;
			}

			public String getUpdatedAt() {
				return UpdatedAt;
			}

			public String getWithdrawalId() {
				return WithdrawalId;
			}

			public void setBubbleStatus(int bubbleStatus) {
				BubbleStatus = bubbleStatus;
			}

			public void setBubbleType(int bubbleType) {
				BubbleType = bubbleType;
			}

			public void setBubbleTypeLabel(String bubbleTypeLabel) {
				BubbleTypeLabel = bubbleTypeLabel;
			}

			public void setCoinLeft(int coinLeft) {
				CoinLeft = coinLeft;
			}

			public void setCoinNumber(int coinNumber) {
				CoinNumber = coinNumber;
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

			public void setRelationId(int relationId) {
				RelationId = relationId;
			}

			public void setTaskLabel(String taskLabel) {
				TaskLabel = taskLabel;
			}

			public void setTimeStr(String timeStr) {
				TimeStr = timeStr;
			}

			public void setUpdatedAt(String updatedAt) {
				UpdatedAt = updatedAt;
			}

			public void setWithdrawalId(String withdrawalId) {
				WithdrawalId = withdrawalId;
			}
		}
	}


}
