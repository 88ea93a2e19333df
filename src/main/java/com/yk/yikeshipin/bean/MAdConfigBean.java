/*
 * Wraps one list of AdConfigBean entries; the getter returns the same reference that the setter
 * stored.
 */
package com.yk.yikeshipin.bean;

import java.util.List;

public class MAdConfigBean {
	private List<AdConfigBean> bean;

	public List<AdConfigBean> getBean() {
		return bean;
	}

	public void setBean(List<AdConfigBean> bean) {
		this.bean = bean;
	}

}
