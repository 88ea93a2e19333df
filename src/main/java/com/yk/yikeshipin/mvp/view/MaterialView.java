/*
 * Material list callbacks, plus download progress reported by remote path, local path and a loaded
 * count.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.Material;

import java.util.List;

public interface MaterialView extends IBaseView {

    void showMaterials(List<Material> materials);

    void onRefreshComplete();

    void showDownloadProgress(String path, String localPath, long loaded);
}
