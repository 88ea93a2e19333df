/*
 * Lists LelinkServiceInfo entries, showing only each entry's name in the row's tv_user_name view.
 */
package com.yk.yikeshipin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.yk.yikeshipin.R;

public class DeviceListAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

    public DeviceListAdapter(int id) {
        super(id);
    }

    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item) {
        helper.setText(R.id.tv_user_name,item.getName());
    }
}
