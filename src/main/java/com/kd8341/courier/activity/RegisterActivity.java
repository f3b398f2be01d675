/*
 * Collects a courier application, made up of a region, personal fields, an emergency contact and
 * four photos, and posts it as a form. Each photo tap records its slot in photoIndex and opens a
 * picker; onActivityResult then fills that slot's path and thumbnail. submit checks the fields in
 * a fixed order and stops with a toast at the first problem. A second back press within two
 * seconds exits the app.
 */
package com.kd8341.courier.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd8341.courier.App;
import com.kd8341.courier.R;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.dialog.RegionDialog;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.model.Region;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;
import com.kd8341.courier.widget.img.PhotoDialog;
import com.kd8341.courier.widget.img.Picture;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.Map;

import newx.app.BaseActivity;
import newx.app.Config;
import newx.component.net.HttpRequest;
import newx.util.UIUtils;
import newx.util.Utils;

/**
 * 快递员注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private RegionDialog regionDialog;
    Region region;

    /**
     * Slots 0-3 hold the avatar, the ID held in hand, the ID front and the ID back, in the same
     * order as the hints and upload fields in submit.
     */
    private ImageView[] photoViews = new ImageView[4];// 上传的头像照片等的显示控件

    String[] photoPaths = new String[4];// 照片路径
    /**
     * Set before the picker opens so the later activity result knows which slot to fill; tapping
     * another photo before the result arrives changes the slot it goes to.
     */
    int photoIndex;// 当前操作照片的索引位置

    /**
     * Zero until the first back press.
     */
    private long lastBackTime;

    /**
     * Field initializers run when the instance is built, so callback exists before submit can use
     * it.
     */
    private HttpErrorHandler callback = new RegisterRequestCallback(this);
    String submitRequest;

    Holder holder;

    /**
     * 复用控件
     */
    public static class Holder {
        EditText contact, contact_tel, name, num, sn;
        TextView region, agree;
    }

    private void initViews() {
        photoViews[0] = (ImageView) findViewById(R.id.photo0);
        photoViews[0].setOnClickListener(this);
        photoViews[1] = (ImageView) findViewById(R.id.photo1);
        photoViews[1].setOnClickListener(this);
        photoViews[2] = (ImageView) findViewById(R.id.photo2);
        photoViews[2].setOnClickListener(this);
        photoViews[3] = (ImageView) findViewById(R.id.photo3);
        photoViews[3].setOnClickListener(this);

        holder = UIUtils.findView(this, Holder.class);
        String[] ids = {"region", "agree", "agreement", "submit"};
        UIUtils.onClick(this, ids, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        initViews();

        // 自动检查升级
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
    }

    private void pickPhoto(int index) {
        photoIndex = index;
        new PhotoDialog(this).showPicker(1, new RegisterPhotoListener(this));
    }

    /**
     * 提交申请
     */
    private void submit() {
        // Checks run in this order: region, name, ID card number, contact name, contact phone; sn
        // is sent as entered, even when empty.
        if (region == null) {
            Utils.showToast(this, "请选择所在区域！");
            return;
        }

        String name = holder.name.getText().toString().trim();
        if (Utils.isEmpty(name)) {
            Utils.showToast(this, "请输入真实姓名！");
            return;
        }

        String num = holder.num.getText().toString().trim();
        if (!AppUtils.isValidIdCard(num)) {
            Utils.showToast(this, "请输入正确的身份证号码！");
            return;
        }

        String contact = holder.contact.getText().toString().trim();
        if (Utils.isEmpty(contact)) {
            Utils.showToast(this, "请输入紧急联系人姓名！");
            return;
        }

        String tel = holder.contact_tel.getText().toString().trim();
        if (Utils.isEmpty(tel)) {
            Utils.showToast(this, "请输入紧急联系人电话！");
            return;
        }

        String sn = holder.sn.getText().toString().trim();

        String[] hints = {"请上传头像！", "请上传手持身份证照片！", "请上传身份证正面照片！",
                "请上传身份证背面照片！"};
        File[] fs = new File[4];
        // Each slot needs a path and a non-empty compressed copy; a missing photo stops at its own
        // hint, while an empty compress result stops without a toast.
        for (int i = 0; i < 4; i++) {
            if (Utils.isEmpty(photoPaths[i])) {
                Utils.showToast(this, hints[i]);
                return;
            }
            String path = AppUtils.compressPhoto(this, photoPaths[i], i);
            if (Utils.isEmpty(path)) return;
            fs[i] = new File(path);
        }

        Map<String, Object> params = AppUtils.accessTokenParams();
        params.put("realName", name);
        params.put("emergencyContact", contact);
        params.put("emergencyContactPhone", tel);
        params.put("image", fs[0]);
        params.put("handIdFile", fs[1]);
        params.put("idFile", fs[2]);
        params.put("idContraryFile", fs[3]);
        params.put("areaId", region.region_id);
        params.put("idCode", num);
        params.put("sn", sn);
        submitRequest = HttpRequest.getInstance().postForm(this, ApiUrls.applyUrl, params,
                Obj.class, callback, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 only redisplays photoPaths[photoIndex], so that path must already be set; code 2
        // first stores the path of the first Picture in the "pics" list.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                AppUtils.loadImageIfPresent(this, photoPaths[photoIndex],
                        photoViews[photoIndex]);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                Picture pic = (Picture) data.getParcelableArrayListExtra("pics").get(0);
                photoPaths[photoIndex] = pic.path;
                AppUtils.loadImageIfPresent(this, photoPaths[photoIndex],
                        photoViews[photoIndex]);
            }
        }
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // A press counts as the second one only within 2000 ms: presses 1500 ms apart exit, while
        // presses 2500 ms apart show the toast again and restart the window.
        if (lastBackTime == 0 || (now - lastBackTime) > 2000) {
            lastBackTime = now;
            Utils.showToast(this, "再按一次退出系统");
        } else {
            ((App) Config.getAppContext()).exit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo0:
                pickPhoto(0);
                break;
            case R.id.photo1:
                pickPhoto(1);
                break;
            case R.id.photo2:
                pickPhoto(2);
                break;
            case R.id.photo3:
                pickPhoto(3);
                break;
            case R.id.region:// 选择区域
                // The dialog is built on the first tap and reused after that, with
                // RegionChooseListener handling the choice.
                if (regionDialog == null)
                    regionDialog = new RegionDialog(this, new RegionChooseListener(this));
                regionDialog.show();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

}
