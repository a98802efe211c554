/*
 * Lets the user pick an address level by level from a four-tab region selector, take the device's
 * located address, or open the saved address list. The region tree is fetched from the server and
 * fed to AddressSelector. Each item click appends the chosen node to addressArrayList and then
 * either shows that node's children in the next tab, or posts the whole path on the event bus and
 * closes. Tapping an earlier tab shows that level's stored choices again and trims the path back
 * to the levels before it.
 */
package com.bravitix.foshanparty.ui.items;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseActivity;
import com.bravitix.foshanparty.module.AddressSelectLevenBean;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.utils.EventBusUtil;
import com.bravitix.foshanparty.utils.LocationUtil;
import com.bravitix.foshanparty.utils.ToastUtil;
import com.bravitix.foshanparty.widget.adressselectorlib.AddressSelector;
import com.bravitix.foshanparty.widget.adressselectorlib.CityInterface;
import com.bravitix.foshanparty.widget.adressselectorlib.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class AddressSelectActivity extends BaseActivity implements View.OnClickListener {

    public static final String INTENT_NAME = "INTENT_NAME";
    public static final int RESULT_CODE = 4353;
    public static String ADDRESS_ID = "";
    TextView tvMainTitle;
    LinearLayout ll_address;
    RelativeLayout rlBack;
    TextView tv_address;
    @BindView(R.id.choose_address)
    TextView chooseAddress;
    /**
     * Top-level regions from the server; tab 0 redisplays this list and it feeds the selector
     * first.
     */
    private List<AddressSelectLevenBean> addressBean;
    /**
     * cities0, cities1 and cities2 hold the child lists shown in tabs 1, 2 and 3. Each is saved
     * when an item on the level before is picked, so returning to that tab can show it again.
     */
    private List<AddressSelectLevenBean.ChildBeanXX> cities0 = new ArrayList<>();
    private List<AddressSelectLevenBean.ChildBeanXX.ChildBeanX> cities1 = new ArrayList<>();
    private List<AddressSelectLevenBean.ChildBeanXX.ChildBeanX.ChildBean> cities2 = new ArrayList<>();
    private ArrayList<CityInterface> cities3 = new ArrayList<>();

    /**
     * The path of picked nodes, one per level starting from the top; its size is the number of
     * levels chosen so far.
     */
    ArrayList<CityInterface> addressArrayList = new ArrayList<>();

    private int REQUEST_CODE = 1023;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        ButterKnife.bind(this);
        // With the type extra equal to 1 the entry to the saved address list is hidden; any other
        // value, or no extra, keeps it visible.
        if(getIntent().getIntExtra("type",-1)==1){
            chooseAddress.setVisibility(View.GONE);
        }

        // Only chooseAddress is bound by ButterKnife; these views are found directly, and like it
        // they send clicks to onClick.
        tvMainTitle  = (TextView) findViewById(R.id.tv_main_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        ll_address= (LinearLayout) findViewById(R.id.ll_address);
        tv_address = (TextView) findViewById(R.id.tv_address);

        ll_address.setOnClickListener(this);
        rlBack.setOnClickListener(this);

        tvMainTitle.setText("选择地址");

        chooseAddress.setOnClickListener(this);

        initData();
    }

    private void initData() {
        // The LocationUtil subclass writes each located address into tv_address, which the
        // ll_address click later returns to the caller.
        new LocationUtil() {
            @Override
            public void onLocationAddress(String address) {
                tv_address.setText(address);
            }
        };
        NetRequest
                .getInstance()
                .getAPIInstance()
                .getAddressDataTO()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // isOK and showErrorMsg are inherited. The selector is built only once a
                    // successful response arrives.
                    if (isOK(data)) {
                        addressBean = data.getData();
                        showAddressSelect();
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    // A failed request leaves the selector empty.
                });
    }

    private void addItem() {
    }

    private void showAddressSelect( ) {


        AddressSelector addressSelector = (AddressSelector) this.findViewById(R.id.address);

        // Four tabs match the four levels handled in itemClick, positions 0 to 3.
        addressSelector.setTabAmount(4);



        addressSelector.setCities(addressBean);

        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface model, int position) {

                // position is the level of the clicked item, and model is cast to the bean type
                // for that level; a mismatched type would throw ClassCastException.
                switch (position) {
                    case 0:
                        AddressSelectLevenBean addressSelectLevenBean = (AddressSelectLevenBean) model;
                        List<AddressSelectLevenBean.ChildBeanXX> childBeanXXES =addressSelectLevenBean.getChild();
                        // Saved so that tapping tab 1 later shows this node's children again.
                        cities0 = childBeanXXES;

                        addressArrayList.add(model);

                        // A node with no children ends the pick here, so a path can stop short of
                        // four levels. For example, a top-level region with an empty child list
                        // sends a path with one entry.
                        if ((childBeanXXES!=null)&&(childBeanXXES.size() != 0)) {
                            selector.setCities(childBeanXXES);
                            ToastUtil.shortShowText("你选择的是:" + model.getCityName());
                        } else {
                            selectOver(addressArrayList);
                        }
                        break;
                    case 1:
                        AddressSelectLevenBean.ChildBeanXX addressSelectLevenBean2 = (AddressSelectLevenBean.ChildBeanXX) model;
                        List<AddressSelectLevenBean.ChildBeanXX.ChildBeanX> childBeanXX =addressSelectLevenBean2.getChild();
                        cities1 = childBeanXX;

                        addressArrayList.add(model);


                        if ((childBeanXX!=null)&&(childBeanXX.size() != 0)) {
                            selector.setCities(childBeanXX);
                            ToastUtil.shortShowText("你选择的是:" + model.getCityName());

                        } else {
                            selectOver(addressArrayList);

                        }
                        break;
                    case 2:
                        AddressSelectLevenBean.ChildBeanXX.ChildBeanX addressSelectLeve3 = (AddressSelectLevenBean.ChildBeanXX.ChildBeanX) model;
                        List<AddressSelectLevenBean.ChildBeanXX.ChildBeanX.ChildBean > childBeanX =addressSelectLeve3.getChild();
                        cities2 = childBeanX;

                        addressArrayList.add(model);


                        if ((childBeanX!=null)&&(childBeanX.size() != 0)) {
                            selector.setCities(childBeanX);
                            ToastUtil.shortShowText("你选择的是:" + model.getCityName());
                        } else {
                            selectOver(addressArrayList);

                       }
                        break;

                    // The fourth level has no child list to show, so a pick here always finishes
                    // the selection.
                    case 3:
                        ToastUtil.shortShowText("你选择的是:" + model.getCityName());
                        addressArrayList.add(model);

                        selectOver(addressArrayList);
                        break;
                    default:
                        break;

                }

            }
        });



        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {

                //change addressList;
                int addressLen = addressArrayList.size();
                switch (tab.getIndex()) {
                    case 0:
                        // Tab 0 goes back to the top-level list from the server.
                        selector.setCities(addressBean);


                        // Trims the path to tab.getIndex() entries by removing from the end. With
                        // three picks and tab 1 tapped, the loop removes index 2, then index 1,
                        // and stops, leaving only the level-0 pick.
                        for ( int index = addressLen  ;  index > tab.getIndex();  index-- )
                        {
                            addressArrayList.remove(index-1);
                        }
                        break;

                    case 1:
                        selector.setCities(cities0);


                        for ( int index = addressLen  ;  index > tab.getIndex();  index-- )
                        {
                            addressArrayList.remove(index-1);
                        }
                        break;

                    case 2:
                        selector.setCities(cities1);

                        for ( int index = addressLen  ;  index > tab.getIndex();  index-- )
                        {
                            addressArrayList.remove(index-1);
                        }

                        break;

                    case 3:
                        selector.setCities(cities2);

                        for ( int index = addressLen  ;  index > tab.getIndex();  index-- )
                        {
                            addressArrayList.remove(index-1);
                        }

                        break;

                    case 4:
                        selector.setCities(cities3);

                        for ( int index = addressLen  ;  index > tab.getIndex();  index-- )
                        {
                            addressArrayList.remove(index-1);
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }


    private void selectOver(ArrayList<CityInterface> addresses)
    {
        // event code for an address picked level by level
        EventBusUtil.sendEvent(new Event<>(1118482, addresses));


        // No activity result is set on this path, so the event is what carries the choice.
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.choose_address:

                Intent listIntent = new Intent(AddressSelectActivity.this,AddressListActivity.class);
                // FROM_ID 0 makes the list screen close itself after a saved address is tapped,
                // which brings the user back here.
                listIntent.putExtra(AddressListActivity.FROM_ID,0);
                startActivityForResult(listIntent,REQUEST_CODE);

                break;

            case R.id.ll_address:

                // Returns the located address text under INTENT_NAME with RESULT_CODE. If no
                // location has arrived yet, whatever text the view currently shows is sent.
                Intent resultIntent = new Intent();
                resultIntent.putExtra(AddressSelectActivity.INTENT_NAME,tv_address.getText());


                setResult(AddressSelectActivity.RESULT_CODE,resultIntent);
                finish();

                break;

            default:
                break;
        }
    }
}
