/*
 * Lets the user create a new address, or edit one passed in as the "address_bean" extra, and
 * submit it to the server. onCreate reads the stored verify code and, when editing, copies the
 * bean's ids and text into fields and fills the form. It then starts loading region data.
 * receiveEvent updates the region ids, label and detail text from events. saveAddress reads the
 * form, checks it, and sends those shared fields together with the inputs. A new address keeps
 * empty strings for addressId and state.
 */
package com.bravitix.foshanparty.ui.items;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.AddressEventBean;
import com.bravitix.foshanparty.module.AddressListBean;
import com.bravitix.foshanparty.module.DistrictBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.NObject;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.activity.activity.MapSearchAddressActivity;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.widget.adressselectorlib.CityInterface;

import java.io.Serializable;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewAddressActivity extends BaseActivity {

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.et_detail_address)
    EditText et_detail_address;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.new_address_clear)
    Button new_address_clear;
    @BindView(R.id.new_address_save)
    Button new_address_save;

    /**
     * Passed as the request code when opening AddressSelectActivity; this class has no
     * onActivityResult, and the region choice is read in receiveEvent.
     */
    public static final int RESULT_CODE = 0x1101;
    private static final int MSG_LOAD_DATA = 0x0001;
    /**
     * Message codes for mHandler; initData sends only MSG_LOAD_SUCCESS.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    private String mAddressName;
    /**
     * Set true by mHandler once region data has loaded.
     */
    private boolean isLoaded = false;
    String addressId = "";
    String log_verify_code = "";
    String streetId = "";
    String communityId = "";
    String districtId = "";
    String areaAddressId = "";
    String addressDetail = "";
    String addressName = "";
    String addressMobile = "";
    /**
     * Stays empty for a new address; when editing it holds the bean's state, which saveAddress
     * sends back unchanged.
     */
    String state = "";

    private AddressListBean.DataBean addressBean;

    private ArrayList<CityInterface> addressEventBean1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        ButterKnife.bind(this);
        tvMainTitle.setText("增加地址");
        Serializable extra = getIntent().getSerializableExtra("address_bean");
        // Falls back to "123" when no code is stored; the value becomes the first argument of
        // addAddressTo.
        log_verify_code = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");
        // instanceof is false for a missing extra, so a plain start leaves every id field empty
        // and keeps the "add" title.
        if (extra instanceof AddressListBean.DataBean) {
            addressBean = (AddressListBean.DataBean) extra;
            addressId = addressBean.getAddressId();
            // The nested getters are dereferenced directly, so an edited bean must carry non-null
            // street, community, district and area objects.
            streetId = addressBean.getStreet().getStreetId();
            communityId = addressBean.getCommunity().getCommunityId();
            districtId = addressBean.getDistrict().getDistrictId();
            areaAddressId = addressBean.getAreaAddress().getAreaAddressId();
            addressDetail = addressBean.getAddressDetail();
            addressName = addressBean.getAddressName();
            addressMobile = addressBean.getAddressMobile();
            state = addressBean.getState();

            tvMainTitle.setText("编辑地址");
            // resetView reads addressBean again, so it can only run on this edit path, after the
            // bean is assigned.
            resetView();
        }
        initData();

    }

    private void resetView() {
        et_name.setText(addressName);
        et_phone.setText(addressMobile);
        String streetName = addressBean.getStreet().getStreetName();
        String communityName = addressBean.getCommunity().getCommunityName();
        String districtName = addressBean.getDistrict().getDistrictName();
        String areaAddressName = addressBean.getAreaAddress().getAreaAddressName();

        // The four names are joined without separators, street first, the same order receiveEvent
        // uses to build this label from selector picks.
        tv_province.setText(streetName + communityName + districtName + areaAddressName);
        et_detail_address.setText(addressBean.getAddressDetail());
    }

    /**
     * Filled by initData: for each top-level entry that has sub entries, one sub list is appended
     * to options2Items and one list of child lists to options3Items, with exactly one child list
     * per sub entry.
     */
    private ArrayList<DistrictBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<DistrictBean.SubBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictBean.SubBean.ChildBean>>> options3Items = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_SUCCESS:
                    Toast.makeText(NewAddressActivity.this, "加载成功", Toast.LENGTH_SHORT).show();

                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    Toast.makeText(NewAddressActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };


    private void initData() {
        // Results are observed on the main thread; a network error only toasts its message and
        // leaves isLoaded false.
        NetRequest.getInstance().getAPIInstance().getAddressData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (isOK(data)) {
                        options1Items = (ArrayList<DistrictBean>) data.getData();
                        for (int i = 0; i < options1Items.size(); i++) {
                            ArrayList<DistrictBean.SubBean> CityList = new ArrayList<>();   //该省的城市列表（第二级）
                            ArrayList<ArrayList<DistrictBean.SubBean.ChildBean>> childAllList = new ArrayList<>(); //该省的所有地区列表（第三极）
                            // Entries with a null or empty sub list add nothing to options2Items
                            // or options3Items.
                            if (options1Items.get(i).getSubBeanList() != null && options1Items.get(i).getSubBeanList().size() > 0) {
                                for (int c = 0; c < options1Items.get(i).getSubBeanList().size(); c++) {//遍历该省份的所有城市
                                    DistrictBean.SubBean subCity = options1Items.get(i).getSubBeanList().get(c);
                                    CityList.add(subCity);//添加城市
                                    ArrayList<DistrictBean.SubBean.ChildBean> childList = new ArrayList<>();//如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                                    // An empty child list is replaced by one ChildBean with an
                                    // empty name, so every sub entry has at least one child; for
                                    // example, a city with no districts yields a list holding a
                                    // single blank child.
                                    if (options1Items.get(i).getSubBeanList().get(c).getChildBeanList() == null || options1Items.get(i).getSubBeanList().get(c).getChildBeanList().size() == 0) {
                                        DistrictBean.SubBean.ChildBean childBean = new DistrictBean.SubBean.ChildBean();
                                        childBean.setName("");
                                        childList.add(childBean);
                                    } else
                                        childList.addAll(options1Items.get(i).getSubBeanList().get(c).getChildBeanList());
                                    childAllList.add(childList);
                                }
                                /*
                                添加城市数据
                                 */
                                options2Items.add(CityList);
                                options3Items.add(childAllList);
                            }
                        }
                        // Sent once the loops finish, even if no entry had sub data.
                        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
                    } else showErrorMsg(data);
                }, throwable -> ToastUtil.shortShowText(throwable.getMessage()));
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            case 1118482: // region chosen in the address selector
                // The list runs from the top level down; up to four ids are read, one per level,
                // and any deeper entries only add to the label.
                addressEventBean1 = (ArrayList<CityInterface>) event.getData();

                StringBuffer stringBuffer = new StringBuffer();

                // Cleared first so a shorter pick, such as two levels, leaves the district and
                // area ids empty instead of keeping old values.
                streetId = "";
                communityId = "";
                districtId = "";
                areaAddressId = "";


                for (int i = 0; i < addressEventBean1.size(); i++) {
                    switch (i) {
                        case 0:
                            streetId = addressEventBean1.get(i).getId();
                            break;
                        case 1:
                            communityId = addressEventBean1.get(i).getId();
                            break;
                        case 2:
                            districtId = addressEventBean1.get(i).getId();
                            break;
                        case 3:
                            areaAddressId = addressEventBean1.get(i).getId();
                            break;
                        default:
                            break;
                    }

                    // Names are appended without separators; picks A, B and C give the label
                    // "ABC".
                    stringBuffer.append(addressEventBean1.get(i).getCityName());
                }

                tv_province.setText(stringBuffer);
                break;
            case 1118483: // location picked on the map
                AddressEventBean data = (AddressEventBean) event.getData();
                // Only the detail text changes; a map pick leaves the region ids untouched.
                et_detail_address.setText(data.getAddress());

                break;
            default:
                break;
        }
    }


    @OnClick({R.id.rl_back, R.id.tv_province, R.id.iv_didian, R.id.new_address_save, R.id.new_address_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_province:

                Intent intent1 = new Intent(this, AddressSelectActivity.class);
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, RESULT_CODE);
                break;
            case R.id.iv_didian:
                Intent intent = new Intent();
                intent.setClass(NewAddressActivity.this, MapSearchAddressActivity.class);
                // Started without a result; the chosen location arrives as event 1118483 in
                // receiveEvent.
                startActivity(intent);
                break;
            case R.id.new_address_save:

                saveAddress();
                break;
            case R.id.new_address_clear:
                // Clear closes the screen just like back; no input is reset.
                finish();
                break;
        }
    }

    private void saveAddress() {
        // The screen's inputs overwrite any values copied from the edited bean, so the server gets
        // what is shown.
        addressDetail = et_detail_address.getText().toString();
        addressName = et_name.getText().toString();
        addressMobile = et_phone.getText().toString();

        // The checks run in order (detail, then phone, then name) and stop at the first empty one;
        // the region ids are not checked here.
        if (TextUtils.isEmpty(addressDetail)) {
            ToastUtil.shortShowText("详细地址不能空");
            return;

        }

        if (TextUtils.isEmpty(addressMobile)) {
            ToastUtil.shortShowText("电话不能空");
            return;

        }
        if (TextUtils.isEmpty(addressName)) {
            ToastUtil.shortShowText("姓名不能空");
            return;

        }


        // When editing, addressId is the existing id and state is the bean's; for a new address
        // both are empty strings.
        NetRequest.getInstance().getAPIInstance().addAddressTo(log_verify_code, addressId, streetId, communityId, districtId, areaAddressId, addressDetail, addressName, addressMobile, state)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // On success the activity finishes; in either case the response message is
                    // then shown as a toast.
                    if (isOK(data)) {

                        finish();
                    } else showErrorMsg(data);

                    showToast(data.getMessage());
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse failure shows the exception message and keeps the
                        // form open.
                        ToastUtil.shortShowText(throwable.getMessage());

                    }
                });
    }


}
