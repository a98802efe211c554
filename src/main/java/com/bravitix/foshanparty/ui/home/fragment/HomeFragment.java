/*
 * Builds the news home screen: a banner carousel, a scrollable strip of category tabs, and the
 * news list for the selected tab, plus a popup where the user picks which categories to follow.
 * Three network calls feed it (banners, categories, news lists), and each reply is handled on the
 * main thread because it touches views. Category replies build the tabs and choose one; selecting
 * a tab requests that category's news. The popup, the save request and the tab builder share
 * categoryList, the user's categories that drive the tabs, and categoryListAll, every category
 * with a followed flag. onCreateView must bind the views before onViewCreated starts the requests
 * whose handlers use them.
 */
package com.bravitix.foshanparty.ui.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravitix.foshanparty.R;
import com.bravitix.foshanparty.base.BaseFragment;
import com.bravitix.foshanparty.base.Constants;
import com.bravitix.foshanparty.module.Event;
import com.bravitix.foshanparty.module.NObjectList;
import com.bravitix.foshanparty.module.NewsBanner;
import com.bravitix.foshanparty.module.NewsBean;
import com.bravitix.foshanparty.module.NewsCategory;
import com.bravitix.foshanparty.module.SelectorEventS;
import com.bravitix.foshanparty.net.NetRequest;
import com.bravitix.foshanparty.ui.home.activity.WebViewActivity;
import com.bravitix.foshanparty.ui.home.adapter.TextImgAdapter;
import com.bravitix.foshanparty.utils.LogcatUtil;
import com.bravitix.foshanparty.utils.PicassoImgLoader;
import com.bravitix.foshanparty.utils.SPUtil;
import com.bravitix.foshanparty.widget.NoScrollListView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as its own click listener, so the header icon and both popup buttons all route through
 * onClick.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    TextView tvMainTitle;

    RelativeLayout rlBack;

    Banner banner;

    NoScrollListView bottomList;

    NoScrollListView newsList;

    TabLayout newsTab;

    ImageView iv_right;
    RelativeLayout rl_right;

    ScrollView homeSrcoll;
    RelativeLayout rl_sc;
    public TagCloudView tagCloudView;
    public Button saveBut;
    public Button saveBut2;

    private float mCurPosX;
    private float mCurPosY;
    private float mPosX;
    private float mPosY;

    /**
     * urlList and urlListTitle are parallel: entry i of each comes from entry i of bannerList, and
     * all three are rebuilt on every banner reply.
     */
    List<String> urlList;
    List<String> urlListTitle;
    List<NewsBanner> bannerList;

    private String[] bottomString = {"感谢李芳的对我家父母的热心帮助，点赞！", "感谢王丽娟老师对我家小孩的照顾，点赞！",
            "非常感谢赵明同志的上门理发服务，好评！", "感谢刘晓燕帮助修理了插座开关，点赞！",
            "感谢何敏的热心帮助，点赞！", "为黄涛同志帮助小区解决垃圾清理问题点赞！",
            "感谢林静老师的热心帮助，点赞！", "感谢马骏老师的热心法律问题帮助，点赞！", "感谢高峰解决了我的电脑软件问题，点赞！", "感谢罗平同志的提供的送餐服务，点赞！",
            "感谢梁斌同志的的热心慰问服务，点赞！"};

    /**
     * Category chooser popup, created lazily the first time it is shown.
     */
    PopupWindow selectPhotoPopWindow;
    TextImgAdapter textImgAdapter;
    /**
     * categoryList holds the user's categories, and tab i always shows entry i. categoryListAll
     * holds every category, and its followed flags are what the save request sends.
     */
    List<NewsBean> newsBeanList = new ArrayList<>();
    List<NewsCategory> categoryList = new ArrayList<>();
    List<NewsCategory> categoryListAll = new ArrayList<>();

    /**
     * On hide this calls onPause directly, so pause logic runs while the host stays resumed;
     * showing the fragment again does not call onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPause();
        }
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    private static HomeFragment instance;

    /**
     * The first call creates the fragment and every later call returns that same object, so its
     * lists, selected index and popup carry over between uses.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rlBack.setVisibility(View.GONE);
        tvMainTitle.setText("资讯");

        dismissProgressDialog();
        initTab();

        banner.setBannerStyle(4);
        // Keeps the list from taking focus inside the scroll view.
        newsList.setFocusable(false);
        banner.setImageLoader(new PicassoImgLoader());

        // A new page loads new categories, so the category window is built again for it.
        selectPhotoPopWindow = null;
        //get All Category
        getNewsCategory("");
        //get NewsCategory
        getNewsCategory(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString());
        getNewsBanner();
    }

    private void initTab() {
        // Unselected tabs use grey text and the selected tab uses the main color. Scrollable mode
        // lets any number of categories share one row.
        newsTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.mainColor));
        newsTab.setTabTextColors(getResources().getColor(R.color.default_grey), getResources().getColor(R.color.mainColor));

        newsTab.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view looked up below is used by onViewCreated and the reply handlers, so the layout
        // must contain every id.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        tvMainTitle = (TextView) rootView.findViewById(R.id.tv_main_title);
        rlBack = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        homeSrcoll = (ScrollView) rootView.findViewById(R.id.homeSrcoll);
        newsList = (NoScrollListView) rootView.findViewById(R.id.newsList);
        banner = (Banner) rootView.findViewById(R.id.myBanner);
        newsTab = (TabLayout) rootView.findViewById(R.id.newsTab);
        iv_right = (ImageView) rootView.findViewById(R.id.iv_right);
        // Tapping the more icon reaches onClick, which opens the category popup.
        iv_right.setOnClickListener(this);
        rl_right = (RelativeLayout) rootView.findViewById(R.id.rl_right);
        iv_right.setBackgroundResource(R.drawable.more);
        rl_right.setVisibility(View.VISIBLE);

        // setOnScrollChangeListener exists on View only from API 23, so on older devices scrollY1
        // is not updated.
        if (Build.VERSION.SDK_INT >= 23) {
            homeSrcoll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.d("onScrollChange", "  scrollX: " + scrollX + "  scrollY: " + scrollY + " oldScrollX: " + oldScrollX + "  oldScrollY: " + oldScrollY);
                    scrollY1 = scrollY;
                }
            });
        }
        // Returning false leaves every touch to the scroll view's own handling.
        homeSrcoll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        return rootView;
    }

    private int scrollY1;

    private void getNewsBanner() {
        // Observing on the main thread is required because the handlers update the banner and
        // other views.
        NetRequest.getInstance().getAPIInstance().getNewsBanner(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> handleBannerResult((NObjectList) o),
                        throwable -> handleBannerError(throwable));
    }

    /**
     * Fills the title and URL lists from the reply and starts the carousel, then wires clicks to
     * open the matching item in WebViewActivity by its information id.
     */
    final void handleBannerResult(NObjectList results) {
        if (isOK(results)) {
            urlList = new ArrayList<>();
            urlListTitle = new ArrayList<>();
            bannerList = results.getData();
            for (int i = 0; i < bannerList.size(); i++) {
                urlList.add(bannerList.get(i).getImageUrl());
                urlListTitle.add(bannerList.get(i).getTitle());
            }
            LogcatUtil.i("test", "url list = " + urlList);
            // With an empty reply the carousel is not restarted and keeps whatever it showed
            // before, but the click listener is still replaced.
            if (results.getData().size() > 0) {

                banner.setImages(urlList);
                banner.setBannerTitles(urlListTitle);
                banner.start();
            }
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int i) {
                    // The click position is treated as one-based: a click reported as 1 opens
                    // bannerList entry 0.
                    i -= 1;
                    NewsBanner newsBanner = bannerList.get(i);
                    LogcatUtil.i("bannerTest", "position = " + i + ", infoID = " + newsBanner.getInformationId());
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra(Constants.INFO_ID, newsBanner.getInformationId());
                    getActivity().startActivity(intent);

                }
            });

        } else {
            showErrorMsg(results);
        }
    }

    final void handleBannerError(Throwable throwable) {
        showThrowableMsg();
    }

    private void getNewsList(String cateID) {
        // The reply replaces the whole list on screen, so switching tabs shows only the newest
        // category's items.
        NetRequest.getInstance().getAPIInstance().getNewsList(cateID, "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> handleNewsListResult((NObjectList) o),
                        throwable -> handleNewsListError(throwable));
    }

    /**
     * Every reply replaces the adapter, so an empty or null list shows an empty tab.
     */
    final void handleNewsListResult(NObjectList results) {
        if (isOK(results)) {
            newsBeanList = (List<NewsBean>) results.getData();
            textImgAdapter = new TextImgAdapter(newsBeanList, getActivity());
            newsList.setAdapter(textImgAdapter);
            // The listener reads the field newsBeanList at click time, so it always indexes the
            // list of the latest reply.
            newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // The whole NewsBean goes into the intent, so WebViewActivity receives the
                    // item itself rather than an id to look up.
                    intent.putExtra(Constants.NEWS_BEAN, newsBeanList.get(i));
                    getActivity().startActivity(intent);
                }
            });
        } else {
            showErrorMsg(results);
        }
    }

    final void handleNewsListError(Throwable throwable) {
        showThrowableMsg();
    }


    /**
     * The argument chooses the request: an empty string asks for every category, and the verify
     * code asks for the user's categories. It is passed on to the handler as type so the reply can
     * be told apart.
     */
    private void getNewsCategory(String log_verify_code) {
        // Each call shows the progress dialog and its reply dismisses it. With two calls in
        // flight, the first reply closes the dialog for both.
        showProgressDialog();
        NetRequest.getInstance().getAPIInstance().getNewsCategory(log_verify_code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> handleCategoryResult(log_verify_code, (NObjectList) o),
                        throwable -> handleCategoryError(throwable));
    }

    /**
     * Index into categoryList of the tab to select, set by community match, by selectCategoryId or
     * by an event.
     */
    private int selectorIndex = 0;

    final void handleCategoryResult(String type, NObjectList data) {
        dismissProgressDialog();
        // The community id saved under "communityId"; an empty value means the user has none and
        // the first tab is used.
        String user_Commityid = SPUtil.get("communityId", "").toString();
        if (isOK(data)) {
            // An empty type marks the call that loads every category; any other value is the
            // per-user call, which also builds the tabs. Both calls start together in
            // onViewCreated, so the per-user reply may arrive first; the user's categories are
            // then marked when every category arrives.
            if (type.isEmpty()) {
                categoryListAll = (List<NewsCategory>) data.getData();
                for (NewsCategory newsCategory : categoryList) {
                    for (NewsCategory categorySelector : categoryListAll) {
                        if (categorySelector.getCategory().equals(newsCategory.getCategory())) {
                            categorySelector.setIsSelector(true);
                        }
                    }
                }
            } else {
                // Matching is by category name, not id. This method only sets flags, so a flag set
                // earlier stays set.
                categoryList = (List<NewsCategory>) data.getData();
                for (NewsCategory newsCategory : categoryList) {
                    String sCategory = newsCategory.getCategory();
                    for (NewsCategory categorySelector : categoryListAll) {
                        if (categorySelector.getCategory().equals(sCategory)) {
                            categorySelector.setIsSelector(true);
                        }
                    }
                }
                // Tabs are appended without clearing, so callers that reload categories must call
                // removeAllTabs first, as handleUpdateCategoryResult does. The listeners of an
                // earlier load are dropped first, so adding the tabs loads no list.
                newsTab.clearOnTabSelectedListeners();
                for (int i = 0; i < categoryList.size(); i++) {
                    newsTab.addTab(newsTab.newTab().setText(categoryList.get(i).getCategory()));
                }
                if (!TextUtils.isEmpty(user_Commityid)) {

                    // The loop does not stop at the first match, so when several categories share
                    // the user's community id, the last one wins; with no match the first tab is
                    // used.
                    selectorIndex = 0;
                    for (int i = 0; i < categoryList.size(); i++) {
                        String communityId = categoryList.get(i).getCommunityId();
                        if (TextUtils.equals(user_Commityid, communityId)) {
                            LogcatUtil.e("User_Bind      communityId ==  " + communityId + "    user-CommitID ==" + user_Commityid);
                            selectorIndex = i;
                        }
                    }
                } else {
                    selectorIndex = 0;
                }
                // A pending selectCategoryId overrides the community match; for example, with ids
                // [a, b, c] and b pending, selectorIndex becomes 1.
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).getCategoryId().equals(selectCategoryId)) {
                        selectorIndex = i;
                    }
                }
                // Cleared so the pending id is used by one reload only.
                selectCategoryId = null;
                // The first tab is already selected, so selecting it below loads nothing: its news
                // is loaded directly. Selecting another tab loads that tab's list.
                if (selectorIndex == 0 && categoryList.size() > 0)
                    getNewsList(categoryList.get(0).getCategoryId());
                // The tab position indexes categoryList, which holds because tabs were added from
                // that list in order.
                newsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int index = tab.getPosition();
                        getNewsList(categoryList.get(index).getCategoryId());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // There is one tab per entry of categoryList; an empty list has no tab to select.
                TabLayout.Tab tabAt = newsTab.getTabAt(selectorIndex);
                if (tabAt != null)
                    tabAt.select();
            }
        } else {
            showErrorMsg(data);
        }
    }

    final void handleCategoryError(Throwable throwable) {
        dismissProgressDialog();
        showThrowableMsg();
    }

    /**
     * Creates a pictest folder under external storage and one under the system root, then logs
     * each result and the storage state. checkPermission only starts an asynchronous request, so
     * these steps run before the user answers.
     */
    private void fileTest() {
        checkPermission();
        String filePath = Environment.getExternalStorageDirectory() + "/pictest";
        String filePath1 = Environment.getRootDirectory() + "/pictest";
        File dirFile = new File(filePath.trim());
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // mkdirs returns true only when it creates the folder, so once the folder exists this logs
        // false.
        LogcatUtil.i("bitmapTest", "filePath result = " + dirFile.mkdirs());

        File dirFile1 = new File(filePath1.trim());
        if (!dirFile1.exists()) {
            dirFile1.mkdirs();
            LogcatUtil.i("bitmapTest", "filePath1 result = " + dirFile1.mkdirs());
        }

        try {
            // createNewFile returns false when the path already exists, which includes an existing
            // folder of that name.
            LogcatUtil.i("bitmapTest", "filePath result 000 = " + dirFile.createNewFile());
            LogcatUtil.i("bitmapTest", "filePath1 result 111 = " + dirFile1.createNewFile());
        } catch (IOException e) {
            e.printStackTrace();
        }

        File SDFile = new File(Environment.getExternalStorageDirectory().toString());
        Log.v("bitmapTest", SDFile.canRead() + "canread?");
        Log.v("bitmapTest", SDFile.canWrite() + "canwrite?");  // 可写

        // 返回SD卡状态
        Log.v("bitmapTest", "state = " + Environment.getExternalStorageState().toString());


        LogcatUtil.i("bitmapTest", "ePath = " + Environment.getExternalStorageDirectory());
        LogcatUtil.i("bitmapTest", "filePath = " + filePath);
        LogcatUtil.i("bitmapTest", "filePath1 = " + filePath1);
    }

    /**
     * Collects whichever of write-storage and camera is not yet granted and requests them in one
     * call. Below API 23 permissions are granted at install, so nothing is asked; the answer
     * arrives in onRequestPermissionsResult.
     */
    public void checkPermission() {

        if (Build.VERSION.SDK_INT >= 23) {
            List<String> allNeedRequestPermissions = new ArrayList<>();

            // 校验sd卡权限
            int hasWriteSdcardPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteSdcardPermission != PackageManager.PERMISSION_GRANTED) {
                allNeedRequestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // 校验拍照权限
            int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                allNeedRequestPermissions.add(Manifest.permission.CAMERA);
            }

            // 申请所有需要申请的项
            String[] permissions = allNeedRequestPermissions.toArray(new String[allNeedRequestPermissions.size()]);
            if (allNeedRequestPermissions.size() > 0) {
                // requestPermissions is the fragment's own method, so the result is delivered back
                // to this fragment's onRequestPermissionsResult.
                requestPermissions(permissions, REQUEST_CODE_ASK_PERMISSIONS);
            }

        }
    }

    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first result decides the toast; with storage and camera both requested,
                // it reflects storage.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "权限没有开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        // The more icon opens the popup, button saves the followed categories, and button2 closes
        // the popup.
        switch (v.getId()) {
            case R.id.iv_right:
                showSelectInfomationCategoryWindow();
                break;
            case R.id.button:
                updateUserInformationCategory();

                break;
            case R.id.button2:
                // button2 exists only inside the popup, so the popup has been created whenever
                // this runs.
                selectPhotoPopWindow.dismiss();
                break;

        }

    }

    /**
     * Sends the ids of every flagged category as one string, each id followed by a comma; for ids
     * 3 and 7 the tag is "3,7,".
     */
    private void updateUserInformationCategory() {
        showProgressDialog();
        StringBuffer informationCategoryTag = new StringBuffer();
        for (NewsCategory newsCategory : categoryListAll) {
            if (newsCategory.getIsSelector()) {
                informationCategoryTag.append(newsCategory.getCategoryId() + ",");
            }
        }
        // The reply goes to handleUpdateCategoryResult, which reloads the tabs on success.
        NetRequest.getInstance().getAPIInstance().updateUserInformationCategory(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString(), informationCategoryTag.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> handleUpdateCategoryResult((NObjectList) o),
                        throwable -> handleUpdateCategoryError(throwable));
    }

    /**
     * On success it removes every tab and asks again for the user's categories, so
     * handleCategoryResult rebuilds the tabs and selects one. The server message is shown on
     * success as well as on failure.
     */
    final void handleUpdateCategoryResult(NObjectList data) {
        String user_Commityid = SPUtil.get("communityId", "").toString();

        dismissProgressDialog();
        if (isOK(data)) {
            newsTab.removeAllTabs();
            getNewsCategory(SPUtil.get(Constants.LOG_VERIFY_CODE, "123").toString());
            showErrorMsg(data);
            // selectCategory saves without the popup ever having been opened.
            if (selectPhotoPopWindow != null)
                selectPhotoPopWindow.dismiss();
        } else {
            showErrorMsg(data);
        }
    }

    /**
     * Unlike the success path, a failed save keeps the popup open and the tabs unchanged.
     */
    final void handleUpdateCategoryError(Throwable throwable) {
        showThrowableMsg();
        dismissProgressDialog();
    }


    private void showSelectInfomationCategoryWindow() {
        // The window and its tag states are built once for each view of the page; later changes
        // to categoryList are not reflected when it is shown again.
        if (selectPhotoPopWindow == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_information_category, null);

            selectPhotoPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

            // Marks every category the user already follows, matched by name, before the tags are
            // drawn.
            for (NewsCategory newsCategory : categoryList) {
                String categoryList1 = newsCategory.getCategory();
                for (NewsCategory categoryListAll1 : categoryListAll)
                    if (categoryListAll1.getCategory().equals(categoryList1)) {
                        categoryListAll1.setIsSelector(true);
                    }
            }
            ArrayList<String> list = new ArrayList<>();
            for (NewsCategory newsCategory : categoryListAll) {
                list.add(newsCategory.getCategory());
            }
            tagCloudView = (TagCloudView) contentView.findViewById(R.id.item_tv_tagcloud);
            saveBut = (Button) contentView.findViewById(R.id.button);
            saveBut2 = (Button) contentView.findViewById(R.id.button2);
            saveBut.setOnClickListener(this);
            saveBut2.setOnClickListener(this);
            // Tags are set from categoryListAll in order, so tag i is always entry i of that list.
            tagCloudView.setTags(list);

            // sikll_style marks a followed category and sikll_check_style marks one that is not.
            for (int i = 0; i < tagCloudView.getChildCount(); i++) {
                NewsCategory newsCategory = categoryListAll.get(i);

                if (newsCategory.getIsSelector()) {

                    tagCloudView.getChildAt(i).setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.sikll_style));

                } else {

                    tagCloudView.getChildAt(i).setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.sikll_check_style));

                }
            }

            tagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
                @Override
                public void onTagClick(int position) {
                    // The tag's state is read from its background: drawables loaded from the same
                    // resource share one ConstantState, so an equal state means the tag shows
                    // sikll_style and is followed.
                    Drawable.ConstantState tagViewBackground = tagCloudView.getChildAt(position).getBackground().getConstantState();

                    Drawable.ConstantState blueDrawable = getActivity().getResources().getDrawable(R.drawable.sikll_style).getConstantState();

                    // Each tap flips the flag in categoryListAll and the background together; the
                    // change stays in memory and only the save button sends it.
                    if (blueDrawable.equals(tagViewBackground)) {
                        categoryListAll.get(position).setIsSelector(false);

                        tagCloudView.getChildAt(position).setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.sikll_check_style));

                    } else {
                        categoryListAll.get(position).setIsSelector(true);

                        tagCloudView.getChildAt(position).setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.sikll_style));

                    }
                }

            });
        }

        //设置弹出动画
        selectPhotoPopWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        //设置弹窗外可点击,默认为false,如果想要点击弹窗外关闭弹窗,必须设置为true
        selectPhotoPopWindow.setFocusable(true);
        // Touches outside dismiss the popup only with a background drawable set, hence the empty
        // BitmapDrawable.
        selectPhotoPopWindow.setOutsideTouchable(true);
        selectPhotoPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置软键盘的弹出与PopupWindow的显示结合
        selectPhotoPopWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup opens only once every category has loaded; before that a tap does nothing.
        if (categoryListAll.size() > 0)
            selectPhotoPopWindow.showAtLocation(iv_right, Gravity.CENTER, 0, 0);
    }


    /**
     * If the id names a category the user does not follow, it is flagged and saved, and its tab is
     * selected after the reload. If it is already followed, its tab is selected at once. An id
     * with no match does nothing.
     */
    public void selectCategory(String sCategoryID) {
        for (int i = 0; i < categoryListAll.size(); i++) {
            if (categoryListAll.get(i).getCategoryId().equals(sCategoryID)) {

                if (!categoryListAll.get(i).getIsSelector()) {
                    categoryListAll.get(i).setIsSelector(true);
                    // Saved with the user's categories; its tab is selected when they reload.
                    selectCategoryId = sCategoryID;
                    // The break stops the search once the save has started, so the tab lookup
                    // below is skipped.
                    updateUserInformationCategory();
                    break;
                }
                // The tabs are built from categoryList, so the tab is looked up there.
                for (int j = 0; j < categoryList.size(); j++) {
                    if (categoryList.get(j).getCategoryId().equals(sCategoryID)) {
                        // Tab j exists because every entry of categoryList has one.
                        newsTab.getTabAt(j).select();
                    }
                }
                break;
            }
        }
    }

    /**
     * A category that selectCategory added to the user's categories, to select once they reload.
     */
    private String selectCategoryId;


    /**
     * Returning true has the base class deliver event bus events to receiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        String user_Commityid;
        switch (event.getCode()) {
            case 2236962:
                if (event.getData() instanceof SelectorEventS) {
                    SelectorEventS dataEvent = (SelectorEventS) event.getData();
                    user_Commityid = dataEvent.getMessage();
                    if (!TextUtils.isEmpty(user_Commityid) &&
                            categoryList != null && categoryList.size() > 0) {
                        for (int i = 0; i < categoryList.size(); i++) {
                            String communityId = categoryList.get(i).getCommunityId();
                            if (TextUtils.equals(user_Commityid, communityId)) {
                                selectorIndex = i;
                            }
                        }
                    } else {
                        selectorIndex = 0;
                    }
                    // If no tabs exist yet, getTabAt returns null and nothing is selected.
                    TabLayout.Tab tabAt = newsTab.getTabAt(selectorIndex);
                    if (tabAt != null)
                        tabAt.select();
                }
                break;

        }
    }
}
