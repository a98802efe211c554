/*
 * Shows the home page's topic activities screen: a banner of promoted articles and a grid of
 * categories, filled by two network requests that initView starts. Each request is observed on the
 * main thread. A successful result builds the banner or the grid, and errors go to the base
 * fragment's message helpers. The host must call setPopUpCategory and setCallBlack before the
 * category reply arrives, because that reply reads the category's title and grid taps pass
 * category ids to the callback. The confirm button and the last grid cell both open the item list
 * screen.
 */
package com.bravitix.foshanparty.ui.home.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.NewsBanner;
import com.bravitix.foshanparty.module.NewsCategory;
import com.bravitix.foshanparty.module.PopUpShareListBean;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.home.activity.WebViewActivity;
import com.bravitix.foshanparty.ui.items.ItemsListActivity;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.PicassoImgLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import io.rong.imageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 首页-专题活动界面（HomeFragmentRoot）
 */
public class HomeTopicFragment extends BaseFragment {


    /**
     * These fields are filled by the generated HomeTopicFragment$$ViewBinder and are nulled again
     * when it unbinds.
     */
    @BindView(R.id.topicBanner)
    Banner topicBanner;
    @BindView(R.id.gl_gridLayout)
    GridLayout gl_gridLayout;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    /**
     * Set only by the success callback of getPopUpShareList.
     */
    private PopUpShareListBean popUpShare;
    /**
     * Category list from the last successful getNewsCategory reply.
     */
    private List<NewsCategory> mNewsCategories;
    /**
     * Category supplied by the host, read for the subtitle and for the confirm button's select_id.
     */
    private NewsCategory mNewsCategory;
    private HomeFragementRoot.CallBlack mCallBlack1;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home_topic;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initView() {

        topicBanner.setImageLoader(new PicassoImgLoader());
        topicBanner.setBannerStyle(4);
        tvMainTitle.setText("专题活动");
        //隐藏返回按钮
        iv_back.setVisibility(View.INVISIBLE);
        //开始动画（透明度）
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.alpha_anim);
        iv_arrow.startAnimation(animation);

        // Both requests run at the same time, and their replies may arrive in either order. The
        // banner reply touches only the banner, and the category reply sets the subtitle and the
        // grid.
        getPopUpInformationList();//获取特殊活动的资讯列表
        getNewsCategory("");//获取特殊活动列表

    }

    private void getPopUpInformationList() {
        // The banner stays hidden until a successful reply supplies images, so a failed request
        // leaves no empty banner on screen.
        topicBanner.setVisibility(View.GONE);//设置初始状态
        NetRequest.getInstance()
                .getAPIInstance()
                .getPopUpInformationList()
                //线程控制
                .observeOn(AndroidSchedulers.mainThread())
                //请求回调监听（重写两个方法）
                .subscribe(results -> {
                    if (isOK(results)) {
                        //得到list
                        final List<NewsBanner> popUpInformationList = results.getData();
                        // Images and titles go into two parallel lists with matching indexes,
                        // because the banner takes them separately.
                        ArrayList<String> imgArrList = new ArrayList<>();
                        ArrayList<String> titleArrList = new ArrayList<>();
                        for (NewsBanner newsBanner : popUpInformationList) {
                            imgArrList.add(newsBanner.getImageUrl());
                            titleArrList.add(newsBanner.getTitle());
                        }
                        topicBanner.setImages(imgArrList);//设置图片集合
                        topicBanner.setBannerTitles(titleArrList);//设置banner标题集合（与图片对应）
                        topicBanner.setVisibility(View.VISIBLE);//设置为展示
                        topicBanner.start();//开始加载图片
                        topicBanner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                //the position starting at 1
                                int i = position - 1;
                                // For example, tapping the third slide gives position 3, which
                                // opens index 2 of the list captured above.
                                NewsBanner banner = popUpInformationList.get(i);
                                LogcatUtil.i("bannerTest", "position = " + i + ", infoID = " + banner.getInformationId());
                                //跳转资讯界面
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                // The article id is passed under the Constants.INFO_ID key.
                                intent.putExtra(Constants.INFO_ID, banner.getInformationId());
                                getActivity().startActivity(intent);
                            }
                        });
                    } else {
                        showErrorMsg(results);
                    }
                }, throwable -> {
                    showThrowableMsg();
                });
    }

    /**
     * Requests the share list with the fixed arguments "6" and "", stores the reply in popUpShare,
     * and takes the subtitle from its popup detail. The banner is hidden first.
     */
    private void getPopUpShareList() {
        topicBanner.setVisibility(View.GONE);//设置初始状态
        NetRequest.getInstance()
                .getAPIInstance()
                .getPopUpShareList("6", "")//加载特别活动列表的内容
                //线程控制
                .observeOn(AndroidSchedulers.mainThread())
                //请求回调监听（重写两个方法）
                .subscribe(results -> {
                    if (isOK(results)) {
                        popUpShare = results.getData();
                        //得到list
                        final List<NewsCategory> shareList = popUpShare.getShareList();
                        tv_title2.setText(popUpShare.getPopupDetail().getCategory());//设置二级标题
                    } else {
                        showErrorMsg(results);
                    }
                }, throwable -> showThrowableMsg());
    }

    /**
     * Fills the 3 by 3 grid with up to seven category cells in reading order, then adds one "more
     * items" cell that spans the last two columns of the bottom row. Each cell is tagged with its
     * NewsCategory so the click code can read which one was tapped.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void AddViewGridLayout(final List<NewsCategory> shareList) {

        int row = 3;// 行数
        int colume = 3;// 列数

        // 最后两格留给“更多物品”
        int count = row * colume - 2;
        // With fewer than seven categories, only that many cells are made. For example, 4
        // categories fill row 0 and the first cell of row 1, and the last cell is still placed at
        // row 2. An empty list yields only the last cell.
        if (count > shareList.size()) count = shareList.size();
        for (int i = 0; i < count; i++) {

            //获取单个视图加载资源
            View inflate1 = LayoutInflater.from(getContext()).inflate(R.layout.item_grid_layout_topic_res, gl_gridLayout, false);
            ImageView imageView = (ImageView) inflate1.findViewById(R.id.imageView);
            TextView textView = (TextView) inflate1.findViewById(R.id.textView);
            //设置内容
            inflate1.setTag(shareList.get(i));

            // An item with a null or empty URL shows pic_dir directly. Otherwise pic_dir serves as
            // the placeholder and the error image.
            if (shareList.get(i).getImageUrl() != null && !shareList.get(i).getImageUrl().isEmpty())
                Glide.with(getContext()).load(shareList.get(i).getImageUrl()).placeholder(R.mipmap.pic_dir).error(R.mipmap.pic_dir).into(imageView);
            else
                Glide.with(getContext()).load(R.mipmap.pic_dir).placeholder(R.mipmap.pic_dir).error(R.mipmap.pic_dir).into(imageView);


            //监听事件
            inflate1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Object tag = v.getTag();
                    // Only a view tagged with a NewsCategory reports a tap, and it sends that
                    // category's id to the host callback.
                    if (tag instanceof NewsCategory) {
                        NewsCategory tag1 = (NewsCategory) tag;
                        mCallBlack1.select(tag1.getCategoryId());
                    }
                }
            });

            textView.setText(shareList.get(i).getCategory());
            // Cell i goes to row i/3 and column i%3, so i = 5 lands at row 1, column 2. The
            // divisor is the variable named row, which equals the column count here because both
            // are 3.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(i / row, 1, GridLayout.UNDEFINED), GridLayout.spec(i % row, 1, GridLayout.UNDEFINED));

            Log.d(ImageLoader.TAG, "AddViewGridLayout: i / 3==" + (i / row) + "   i % 3==" + (i % row));
            // The spec overload with three arguments takes a weight, and that overload comes from
            // API 21, which is why this method carries the Lollipop annotation.
            lp.height = 0;
            lp.width = 0;
            //命令父视图添加子视图（子视图LayoutParams）
            gl_gridLayout.addView(inflate1, lp);
        }

        // This is row 2, starting at column 1 and spanning 2 columns. The loop never reaches these
        // cells, because its last index, 6, maps to row 2, column 0.
        GridLayout.Spec rowSpec = GridLayout.spec(2, 1, GridLayout.UNDEFINED);
        GridLayout.Spec columnSpec = GridLayout.spec(1, 2, GridLayout.UNDEFINED);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(rowSpec, columnSpec);
        lp.height = 0;
        lp.width = 0;
        View inflate1 = LayoutInflater.from(getContext()).inflate(R.layout.item_grid_layout_topic_res, gl_gridLayout, false);
        ImageView imageView = (ImageView) inflate1.findViewById(R.id.imageView);
        // The image is hidden so this cell shows text only.
        imageView.setVisibility(View.GONE);
        TextView textView = (TextView) inflate1.findViewById(R.id.textView);
        textView.setText("更多物品");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        inflate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the item list with type 0 and a fixed select id of "1", whereas the
                // confirm button passes the chosen category's id.
                Intent intent = new Intent(getActivity(), ItemsListActivity.class);
                intent.putExtra("goods_and_skill_type", 0);
                intent.putExtra("select_id", "1");
                startActivity(intent);
            }
        });
        gl_gridLayout.addView(inflate1, lp);
    }

    @OnClick(R.id.sureItemBtn)
    public void onViewClicked(View view) {
        // Only the confirm button's id is handled, and any other id does nothing.
        switch (view.getId()) {
            case R.id.sureItemBtn:

                //跳转物品列表界面
                Intent intent = new Intent(getActivity(), ItemsListActivity.class);
                intent.putExtra("goods_and_skill_type", 0);
                // The id comes from the category set through setPopUpCategory.
                intent.putExtra("select_id", mNewsCategory.getCategoryId());
                startActivity(intent);

                break;
        }
    }

    /**
     * Loads the category list with the given verify code, for which initView passes an empty
     * string. A progress dialog shows while the request runs, and the grid is built from the
     * reply.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void getNewsCategory(String log_verify_code) {
        showProgressDialog();

        NetRequest.getInstance()
                .getAPIInstance()
                .getNewsCategory(log_verify_code)
                //线程控制
                .observeOn(AndroidSchedulers.mainThread())
                //请求回调监听（重写两个方法）
                .subscribe(data -> {
                    // The dialog is dismissed on the success path and on the error path, so it
                    // never stays up after a reply.
                    dismissProgressDialog();
                    // The subtitle is set before the status is checked, so it appears even when
                    // the reply reports an error.
                    tv_title2.setText(mNewsCategory.getCategory());//设置二级标题
                    if (isOK(data)) {
                        mNewsCategories = data.getData();
                        AddViewGridLayout(mNewsCategories);
                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    showThrowableMsg();
                });
    }

    /**
     * 网络请求获得房源列表
     */
    public void getHoustList(int flag) {

        showProgressDialog();

        NetRequest.getInstance()
                .getAPIInstance()
                .getShareRoomList()
                //线程控制
                .observeOn(AndroidSchedulers.mainThread())
                //请求回调监听（重写两个方法）
                .subscribe(data -> {
                    dismissProgressDialog();
                    if (isOK(data)) {
                        data.getData();

                    } else {
                        showErrorMsg(data);
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    showThrowableMsg();
                });
    }

    /**
     * This must run before the category reply arrives and before the confirm button is tapped,
     * because both read this value.
     */
    public void setPopUpCategory(NewsCategory title) {
        this.mNewsCategory = title;
    }

    /**
     * Stores the host's callback, which grid taps report category ids to.
     */
    public void setCallBlack(HomeFragementRoot.CallBlack callBlack) {
        mCallBlack1 = callBlack;
    }
}
