/*
 * Shows the user's saved addresses in a list and reports the tapped one to other screens through
 * the event bus. The list is loaded from the server with a token read from shared preferences. The
 * load runs on create and again on every resume, so an address added on the new-address screen
 * appears when the user comes back. mAddressData holds the latest response and is also the list
 * the adapter shows, which keeps tap positions aligned with rows. The FROM_ID extra decides
 * whether a tap also closes the screen.
 */
package com.bravitix.foshanparty.ui.items;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.kankan.wheel.widget.adapters.AddressListAdapter;
import com.bravitix.foshanparty.module.AddressListBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.EventBusUtil;
import com.bravitix.foshanparty.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AddressListActivity extends BaseActivity {

    public static String FROM_ID="from_id";
    public static final String INTENT_NAME = "INTENT_NAME";
    public static final int RESULT_CODE = 4353;

    private List<AddressListBean.DataBean> mAddressData = new ArrayList<>();
    private AddressListAdapter addressListAdapter;
    private Subscription addressSubscription;


    @BindView(R.id.lv_address)
    ListView lv_address;
    @BindView(R.id.bt_add_address)
    Button bt_add_address;

    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;


    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        tvMainTitle.setText("选择地址");

        Intent intent=getIntent();

        // -1 means the extra was absent, and the screen then stays open after a tap.
        // AddressSelectActivity passes 0, so when opened from there a tap closes this screen.
        type=intent.getIntExtra(FROM_ID, -1);

        // The adapter starts on the empty list, and initData later swaps in the server data.
        initView(mAddressData);
        initData();
    }

    private void initView(List<AddressListBean.DataBean> data) {
        addressListAdapter = new AddressListAdapter(data, this);
        lv_address.setAdapter(addressListAdapter);

        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // position indexes mAddressData, the same list last given to the adapter, so the
                // tapped row and the bean match.
                AddressListBean.DataBean dataBean=mAddressData.get(position);

                // event code for an address picked from the saved list
                EventBusUtil.sendEvent(new Event<>(1118483, dataBean));

                if (type!=-1)
                {
                    finish();
                }
            }
        });
    }

    private void initData() {

        // Reads the stored verify code as the request token, with a default used when none is
        // saved.
        String token = (String) SPUtil.get(Constants.LOG_VERIFY_CODE, "123");



        // Cancelling the earlier request stops an older response from overwriting a newer one.
        // onCreate followed by onResume starts two loads back to back.
        if (addressSubscription != null) {
            addressSubscription.unsubscribe();
        }
        addressSubscription = NetRequest.getInstance()
                .getAPIInstance()
                .getAddressList(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addressListBean -> {
                    mAddressData = addressListBean.getData();
                    addressListAdapter.setDataList(mAddressData);

                }, throwable -> throwable.printStackTrace());
    }

    @OnClick({R.id.bt_add_address, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_add_address:
                Intent intent = new Intent(AddressListActivity.this, NewAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads so that changes made on the new-address screen show up on return.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late response from updating the views of a destroyed activity.
        if (addressSubscription != null) {
            addressSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
