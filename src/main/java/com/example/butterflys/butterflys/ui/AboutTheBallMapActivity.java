/*
 * Shows a Baidu map centred by zoom level 16.5 for choosing a billiard hall, with the device's
 * live position and markers for nearby places. initWidget wires everything once the layout exists:
 * it starts a LocationClient that reports to myListener every 5 seconds, and creates a PoiSearch
 * whose results go to poiListener. It also registers marker-click and map-status listeners, each
 * of which gets this activity. setOverlay is the public hook that turns one PoiInfo into a marker
 * carrying its details as extra info. The MapView, search and location client are tied to the
 * activity lifecycle and released in onDestroy.
 */
package com.example.butterflys.butterflys.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.example.butterflys.butterflys.R;
import com.example.butterflys.butterflys.base.BaseActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.ui.BindView;

//显示POI点
@NBSInstrumented
public class AboutTheBallMapActivity extends BaseActivity implements TraceFieldInterface {
    @BindView(click = true, id = R.id.img_btn_back)
    public LinearLayout back;
    @BindView(id = R.id.text_topname)
    public TextView mTopname;
    @BindView(id = R.id.bmapView)
    public MapView mMapView;
    public BaiduMap mBaiduMap;

    @Override
    public void setRootView() {
        super.setRootView();
        //初始化SDK相关代码
        SDKInitializer.initialize(getApplicationContext());
        // The layout is inflated only after SDKInitializer.initialize above, because the Baidu map
        // SDK must be initialized before a MapView is created from XML.
        setContentView(R.layout.activity_about_map);
    }


    /***-----------------定位相关代码---------开始-------------*/
    /***定位的成员变量*/
    public LocationClient locationClient = null;

    /***设置定位参数*/
    private void setLocationOption() {
        // Called from initWidget after locationClient is constructed, so locationClient must not
        // be null here.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        // bd09ll gives coordinates in the same system the Baidu map draws in, so fixes can be
        // shown without conversion.
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
        // A non-zero scan span makes the client deliver a new fix to the registered listener
        // repeatedly, here every 5000 ms, rather than once.
        option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setNeedDeviceDirect(true); // 返回的定位结果包含手机机头的方向
        locationClient.setLocOption(option);
    }

    /***POI相关-----*/
    ///存放周边的商铺
    List<String> allPoilist = new ArrayList<>();
    ///////////定义POI检索实例/////////
    PoiSearch mPoiSearch;
    ///////////创建POI检索监听者、获取到周边检索数据/////////
    OnGetPoiSearchResultListener poiListener = new PoiSearchResultListener(this);
    boolean isFirstLoc = true;// 是否首次定位
    private BitmapDescriptor bitmap;
    private Bundle bundle;

    @Override
    public void initWidget() {
        super.initWidget();

        mTopname.setText("球房选择");
        /***-------------GIS相关功能 基础类代码-----------*/
        mBaiduMap = mMapView.getMap();
        // mBaiduMap is only valid after mMapView has been bound from the layout, which is why this
        // setup lives in initWidget and not in a field initializer.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16.5f).build()));//设置缩放级别
        //////////////////////定位的相关代码////////////////////////////////
        //初始化定位。设置参数、定位监听
        locationClient = new LocationClient(this.getApplicationContext()); // 声明LocationClient类
        // myListener is declared further down, but field initializers run when the activity is
        // constructed, before initWidget, so the listener registered here is non-null.
        locationClient.registerLocationListener(myListener); // 注册监听函数
        setLocationOption();// 初始化定位参数
        // Options must be applied before start so the first request already uses GPS, high
        // accuracy and the 5 s interval.
        locationClient.start();// 开始定位
            /*** ---------------GisSearch相关代码*/
// POI初始化搜索模块，注册搜索事件监听
        mPoiSearch = PoiSearch.newInstance();
        // poiListener, like myListener, is built in a field initializer with this activity, so
        // search results can reach setOverlay and the map.
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
        // Both listeners receive the activity, so they can read mBaiduMap and the marker extras
        // set in setOverlay.
        mBaiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
        mBaiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));

    }

    /**
     * 图层显示-----------
     * 在已经设置好GIS参数的地图上初始化覆盖物信息
     *
     * @param point POI信息
     */
    public void setOverlay(PoiInfo point) {
        //定义Maker坐标点
        LatLng point2 = new LatLng(point.location.latitude, point.location.longitude);
        //以图标形式添加
        //构建Marker图标
        //设计Marker属性效果
        bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.marter);
        //设置附加属性
        bundle = new Bundle();
        // Name, phone, address and coordinates travel inside the marker as extra info, so a marker
        // click can be answered without looking the place up again.
        bundle.putString("name", point.name);
        bundle.putString("phone", point.phoneNum);
        bundle.putString("address", point.address);
        bundle.putDouble("latitude", point.location.latitude);
        bundle.putDouble("longitude", point.location.longitude);
        // The marker is placed at the POI's own latitude and longitude, copied into a new LatLng
        // above.
        MarkerOptions option = new MarkerOptions().position(point2).icon(bitmap).extraInfo(bundle);
        // grow makes the marker animate in as it appears instead of popping up at full size.
        option.animateType(MarkerOptions.MarkerAnimateType.grow);
        //将覆盖物添加到地图指定位置
        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        // The descriptor is recycled and the field cleared after the overlay is added, so every
        // call builds a fresh icon from the resource.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }


    /**
     * 接受位置更新的算法类
     */
    public BDLocationListener myListener = new LocationUpdateListener(this);

    /*------------------Activity生命周期函数设置----------------*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The search and the location client are released here; unregistering before stop means no
        // further fixes reach myListener.
        mPoiSearch.destroy();
        locationClient.unRegisterLocationListener(myListener);
        locationClient.stop();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView has to be paused and resumed together with the activity so map rendering
        // stops while the screen is hidden.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Only the back button is registered for clicks here, so finishing the activity is the
        // single action.
        switch (v.getId()) {
            case R.id.img_btn_back:
                finish();
                break;
        }
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these overrides reports the lifecycle step to the networkbench monitoring agent,
        // using the class name, before running the normal Activity behaviour.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }


}
