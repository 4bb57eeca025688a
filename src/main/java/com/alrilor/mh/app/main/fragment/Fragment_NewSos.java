/*
 * Shows an emergency map screen and drives it from location fixes and presenter results. The first
 * valid fix from the background location service centres the map, draws the user's animated
 * marker, asks the presenter for nearby first-aid boxes and starts a nearby-people search, while
 * the user's own position is uploaded on a timer. Box results come back through the view callbacks
 * and are drawn as single box markers, or as grouped count markers below zoom 12.5. Each finished
 * camera move refetches boxes for the visible area. Tapping a box requests its detail, which fills
 * a sliding panel whose navigation and goods buttons act on the tapped marker.
 */
package com.alrilor.mh.app.main.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbyInfo;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.NearbySearchFunctionType;
import com.amap.api.services.nearby.NearbySearchResult;
import com.amap.api.services.nearby.UploadInfo;
import com.amap.api.services.nearby.UploadInfoCallback;
import com.alrilor.mh.MyApplication;
import com.alrilor.mh.R;
import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.app.common.activity.StartNaviActivity;
import com.alrilor.mh.app.main.activity.Activity_Goods;
import com.alrilor.mh.app.main.bean.BoxListBean;
import com.alrilor.mh.app.main.bean.VolunteerBean;
import com.alrilor.mh.app.main.bean.mainVolunteerBean;
import com.alrilor.mh.app.main.controller.Controller_NewSos;
import com.alrilor.mh.app.main.presenter.Presenter_NewSosImpl;
import com.alrilor.mh.service.BackgroundService;
import com.alrilor.mh.utils.CommonUtil;
import com.alrilor.mh.utils.DialogUtils;
import com.alrilor.mh.utils.MapMakerUtils;
import com.alrilor.mh.utils.MyToast;
import com.alrilor.mh.utils.NetworkUtil;
import com.alrilor.mh.utils.RegisteUtils;
import com.alrilor.mh.utils.SharePreferenceUtil;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.Base_Fragment;
import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.listener.PermissionsResultListener;
import mh.alrilor.com.utils.MyLog;

/**
 * Serves both as the view half of the presenter contract, receiving box, detail and volunteer
 * results, and as the map's camera listener. The two sides work together through the zoom fields
 * and the flag fields declared below.
 */
public class Fragment_NewSos extends Base_Fragment<Controller_NewSos.View_NewSos, Presenter_NewSosImpl> implements Controller_NewSos.View_NewSos, AMap.OnCameraChangeListener {
    /**
     * Stays true until the opening camera animation in addBoxAnim finishes. While it is true,
     * onCameraChangeFinish ignores every camera move and dealBoxMarker starts that animation. It
     * is static, so onDestroyView sets it back to true for the next view.
     */
    private static boolean isFristARequestBox = true;//程序进来，第一次展示。
    @BindView(R.id.mv_sos_map)
    MapView mapView;
    @BindView(R.id.tv_marker_name)
    TextView tvMarkerName;
    @BindView(R.id.tv_marker_desc)
    TextView tvMarkerDesc;
    @BindView(R.id.btn_show)
    Button btnShow;
    /**
     * Null until initMap runs, and most methods below use it without a null check, so none of them
     * may run before onActivityCreated.
     */
    private AMap aMap;
    /**
     * The marker for the user's own position; each location fix removes it and adds a fresh one.
     */
    private Marker mMyMarker;
    /**
     * Kept so that getboxFailure can re-add the own marker after clearing the box markers.
     */
    private MarkerOptions myMarkerOptions;
    /**
     * Holds the last fix that had error code 0, and stays null until then. It is the centre for
     * the box fetch, the people search, the position upload and the navigation start.
     */
    private LatLng mCurrentPos;
    /**
     * Kept so that onDestroyView can unregister the same listener object from the shared search
     * instance.
     */
    private NearbySearch.NearbyListener mNearbyListener;
    /**
     * Half the width of the visible region in metres, sent to the presenter as the search
     * distance.
     */
    private float widthDistance = 0;
    /**
     * The zoom at which the last box list was drawn. The value 0 means no list has been drawn yet,
     * or a grouped marker was just tapped.
     */
    private float lastZoom = 0;
    /**
     * Starts at 16, the zoom of the first-fix camera move, so the first box result matches the
     * opening branch in getBoxListSuccess.
     */
    private float currentZoom = 16.0f;
    /**
     * Only the first valid fix clears the map, animates the camera and starts the box fetch and
     * the people search.
     */
    private boolean isFirstLocation = true;
    /**
     * One-shot flag: only the first nearby-search result is passed on to presenter.getVolunteer.
     */
    private boolean getVolunteerList = true;
    /**
     * While true, finished camera moves do not refetch boxes. The locate-box button and
     * grouped-marker taps set it; showInfoWindow clears it, and so does dealBoxMarker when it is
     * called without a centre change.
     */
    private boolean locationNearbyBox = false;
    /**
     * Makes onCameraChangeFinish skip exactly one refetch after a grouped marker has been expanded
     * into single boxes.
     */
    private boolean changeNumberToDetail = false;
    /**
     * The marker the navigation, goods and detail actions work on; tapping a marker sets it, and
     * so does the locate-box runnable.
     */
    private Marker mCurrentClickMarker;
    /**
     * The latest box list from the presenter; the locate-box runnable uses its first entry.
     */
    private List<BoxListBean> boxs = new ArrayList<>();
    /**
     * 打开App首次加载的箱子列表
     */
    public static ArrayList<Marker> boxes = new ArrayList<>();
    /**
     * 箱子数量的Marker
     */
    public static ArrayList<Marker> numberMarker = new ArrayList<>();
    /**
     * 附近的人的Marker
     */
    public static ArrayList<Marker> nearByPersonMarker = new ArrayList<>();
    /**
     * Released in onDestroyView, after which the bound views must not be touched.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_info_window)
    LinearLayout llInfoWindow;
    @BindView(R.id.ib_sos_location)
    ImageButton ibSosLocation;
    /**
     * Frames the user's position together with the first box in boxs, using 150 px padding and a
     * 500 ms animation. It then selects the first drawn box marker and requests its detail. If
     * there are no boxes, it shows a toast instead.
     */
    private Runnable mShowBoxInfoRunnable = new Runnable() {
        @Override
        public void run() {
            if (boxs != null && boxs.size() > 0) {
                // A coordinate string that fails to parse is caught here, so the marker selection
                // below still runs.
                try {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds
                            .builder()
                            .include(mCurrentPos)
                            .include(new LatLng(Double.parseDouble(boxs.get(0).getLatitude()), Double.parseDouble(boxs.get(0).getLongitude())))
                            .build(), 150), 500, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // boxes holds the drawn box markers, not the beans; it is empty when count markers
                // are shown at low zoom, and then no detail is requested.
                if (!boxes.isEmpty()) {
                    mCurrentClickMarker = boxes.get(0);
                    showInfoWindow(mCurrentClickMarker);
                }
            } else {
                MyToast.instance().show("当前位置附近暂时没有急救站");
            }
            MyLog.e("--单双击--", "进入Runnable....RUN执行完毕");
        }
    };
    /**
     * The region read in the last onCameraChangeFinish that triggered a fetch.
     */
    VisibleRegion visibleRegion;
    /**
     * Created in setListener, which initMap must call before registering the listener with the
     * service.
     */
    private BackgroundService.LocationChangeListener mLocationListener;
    /**
     * getVolunteer fills these two lists: role "phy" goes to otherlList and every other role goes
     * to normalList.
     */
    List<VolunteerBean> normalList = new ArrayList<>();
    List<VolunteerBean> otherlList = new ArrayList<>();
    /**
     * Starts at 1. The first camera finish after the opening animation only changes it to 2 and
     * does not fetch; later finishes fetch as usual.
     */
    private int firstLocationBox = 1;

    @Override
    protected Presenter_NewSosImpl initPresenter() {
        return new Presenter_NewSosImpl(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, which is used here only for layout
        // parameters.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_new_sos, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MapView needs the fragment's lifecycle passed on to it; onCreate must run before initMap
        // calls getMap. The matching resume, pause, save and destroy calls appear further down.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    @Override
    @OnClick({R.id.ib_sos_location_main, R.id.ib_sos_110, R.id.ib_sos_120, R.id.ib_sos_location, R.id.btn_navi, R.id.btn_show})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_sos_location_main:
                hintInfoWindow();
                // With no fix yet, the location client is restarted so that a fresh fix reaches
                // mLocationListener. The tag marks that a request is pending.
                if (mCurrentPos == null) {
                    if (null != BackgroundService.mLocationClient) {
                        BackgroundService.mLocationClient.stopLocation();
                        BackgroundService.mLocationClient.startLocation();
                        view.setTag(true);
                    }
                } else {
                    // Centres the map at zoom 16, the same zoom the first fix uses.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPos, 16.0f));
                    view.setTag(null);
                }
                break;
            case R.id.ib_sos_110:
                hintInfoWindow();
                // The first argument is the dialog text and the second is the number to dial.
                callPhone("立即拨打999", "999");
                break;
            case R.id.ib_sos_120:
                hintInfoWindow();
                callPhone("立即拨打120", "120");
                break;
            case R.id.ib_sos_location:
                //*****************************************************************
                //定位附近的箱子
                hintInfoWindow();
                // Any posted copy of the runnable on this view is dropped, and the runnable then
                // runs at once. locationNearbyBox is set first so that the camera move it starts
                // does not trigger a refetch.
                view.removeCallbacks(mShowBoxInfoRunnable);
                locationNearbyBox = true;
                mShowBoxInfoRunnable.run();
                //*****************************************************************
                break;
            case R.id.btn_navi:
                // The log shows the marker id when the tapped marker has a title, and a
                // placeholder otherwise.
                String clickedMarkerId = mCurrentClickMarker != null ? (mCurrentClickMarker.getTitle() != null ? mCurrentClickMarker.getId() : "not click") : "not click";
                MyLog.e("curentnai", clickedMarkerId);
                if (mCurrentClickMarker != null) {
                    LatLng end = mCurrentClickMarker.getPosition();
                    // The start point is mCurrentPos, which is still null if no fix has arrived
                    // yet.
                    navigationTo(mCurrentPos, end);
                    hintInfoWindow();
                }
                break;
            case R.id.btn_show:
                // Only box markers carry a BoxListBean; volunteer markers carry a phone string, so
                // the goods screen opens only for boxes.
                if (mCurrentClickMarker != null && mCurrentClickMarker.getObject() instanceof BoxListBean) {
                    hintInfoWindow();
                    BoxListBean bean = (BoxListBean) mCurrentClickMarker.getObject();
                    Intent goodIntemt = new Intent(getActivity(), Activity_Goods.class);
                    goodIntemt.putExtra("goodId", bean.getBox_code());
                    // isNew is true exactly when scan_qr is "1".
                    goodIntemt.putExtra("isNew", "1".equals(bean.getScan_qr()) ? true : false);
                    startActivity(goodIntemt);
                }
                break;
        }
    }

    @Override
    protected void processLogic() {
        //直接写死
        ibSosLocation.setBackgroundResource(R.mipmap.home_icon_jijiuzhan);
    }

    /**
     * 上传位置
     */
    private void uploadPosition() {
        // Uses a shared singleton. The listener added here catches the results of
        // searchNearbyPerson, and onDestroyView removes it.
        NearbySearch mNearbySearchInstance = NearbySearch.getInstance(MyApplication.getContext());
        mNearbySearchInstance.addNearbyListener(mNearbyListener = new NearbySearch.NearbyListener() {
            @Override
            public void onUserInfoCleared(int i) {
            }

            @Override
            public void onNearbyInfoSearched(NearbySearchResult nearbySearchResult, int resultCode) {
                // Results from every search arrive here, but only the first one is passed on;
                // after that getVolunteerList is false.
                if (getVolunteerList) {
                    // Only 1000 is treated as success; any other code still calls the presenter
                    // once, with a null list.
                    if (1000 == resultCode) {
                        if (null != nearbySearchResult && null != nearbySearchResult.getNearbyInfoList() && nearbySearchResult.getNearbyInfoList().size() > 0) {
                            // Old people markers are removed from the map and from the list before
                            // the new set is built.
                            if (nearByPersonMarker != null && nearByPersonMarker.size() > 0) {
                                for (Marker marker : nearByPersonMarker) {
                                    marker.remove();
                                }
                            }
                            nearByPersonMarker.clear();
                            List<VolunteerBean> beans = new ArrayList<>();
                            // Each result becomes a VolunteerBean with latitude and longitude as
                            // strings. The user ID becomes the phone, because the upload below
                            // sets the user ID to the phone number.
                            for (NearbyInfo info : nearbySearchResult.getNearbyInfoList()) {
                                VolunteerBean volunteerBean = new VolunteerBean();
                                volunteerBean.setFv_la(info.getPoint().getLatitude() + "");
                                volunteerBean.setFv_lg(info.getPoint().getLongitude() + "");
                                volunteerBean.setFv_phone(info.getUserID());
                                beans.add(volunteerBean);
                            }
                            if (getVolunteerList) {
                                // The flag is turned off before the presenter call, so any result
                                // that arrives later is dropped.
                                getVolunteerList = false;
                                presenter.getVolunteer(beans, getmCurrentPos());
                            }
                        } else {
                            // An empty or missing list still calls the presenter once, with null.
                            if (getVolunteerList) {
                                getVolunteerList = false;
                                presenter.getVolunteer(null, getmCurrentPos());
                            }
                        }
                    } else {
                        if (getVolunteerList) {
                            getVolunteerList = false;
                            presenter.getVolunteer(null, getmCurrentPos());
                        }
                    }
                }
            }

            @Override
            public void onNearbyInfoUploaded(int i) {

            }
        });
        // Uploads this user's position every 15000 ms. Before the first fix nothing is uploaded.
        mNearbySearchInstance.startUploadNearbyInfoAuto(new UploadInfoCallback() {
            @Override
            public UploadInfo OnUploadInfoCallback() {
                UploadInfo mUploadInfo = new UploadInfo();
                // Coordinate type 1 matches the type set on the query in searchNearbyPerson.
                mUploadInfo.setCoordType(1);
                LatLng cur = getmCurrentPos();
                if (null == cur) {
                    return null;
                }
                mUploadInfo.setPoint(new LatLonPoint(cur.latitude, cur.longitude));
                // The uploaded user ID is the logged-in user's phone number, and other clients
                // read it back as the phone.
                mUploadInfo.setUserID(MyApplication.getInstance().getUser_2().getPhone_number());
                return mUploadInfo;
            }
        }, 15000);
    }

    public LatLng getmCurrentPos() {
        return mCurrentPos;
    }

    public void setmCurrentPos(LatLng mCurrentPos) {
        this.mCurrentPos = mCurrentPos;
    }

    @Override
    public void getBoxListSuccess(BoxListBean listBean) {
        if (listBean != null && listBean.getBox_list() != null) {
            boxs.clear();
            boxs.addAll(listBean.getBox_list());
            // The opening layout is reached only while no list has been drawn yet and the camera
            // has not reported another zoom.
            if (currentZoom == 16.0f && lastZoom == 0) {
                //打开app的展示
                removeBoxDetail();
                dealBoxMarker(listBean.getBox_list(), true);
            }
            if (currentZoom < 12.5) {
                removeBoxDetail();
                removeBoxNumber();
                addNumberMarker(listBean.getBox_list());
            } else {
                //如果放大之前（缩小时），展示的是数量
                if (lastZoom < 12.5) {
                    removeBoxNumber();
                }
                removeBoxDetail();
                dealBoxMarker(listBean.getBox_list(), true);
            }
            // Recorded so that the next result knows which layout is currently on screen.
            lastZoom = currentZoom;
        }
    }

    /**
     * Clears locationNearbyBox so camera moves refetch again. A marker whose object is not a
     * BoxListBean fails the cast and returns quietly. The detail request needs a fix, and its
     * answer arrives in getBoxDetailSuccess.
     */
    private void showInfoWindow(Marker marker) {
        if (locationNearbyBox)
            locationNearbyBox = false;
        if (marker != null) {
            BoxListBean bean;
            try {
                bean = (BoxListBean) marker.getObject();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (mCurrentPos != null) {
                presenter.getBoxDetail(mCurrentPos.latitude + "", mCurrentPos.longitude + "", bean.getBox_code());
            }
        }
    }

    @Override
    public void getBoxDetailSuccess(BoxListBean bean) {
        if (bean != null) {
            // The label is set back each time, since this button is shared by every box detail.
            btnShow.setText("物品领用");
            settBoxDetailSuccess(bean);
        }
    }

    @Override
    public void getBoxNumberList(BoxListBean boxListBean) {
        //主要针对那些可点击的集合标记的点击
        if (boxListBean != null && boxListBean.getBox_list() != null && boxListBean.getBox_list().size() > 0) {
            boxs.clear();
            boxs.addAll(boxListBean.getBox_list());
            removeBoxNumber();
            removeBoxDetail();
            dealBoxMarker(boxs, false);
        }
    }

    /**
     * Builds the description as community, address and distance joined by dots, with the distance
     * in red; for example, distance "300" with unit "m" shows 300 in red followed by m. The camera
     * then zooms to 18 on mCurrentClickMarker, so that field must be set before the detail is
     * requested.
     */
    private void settBoxDetailSuccess(BoxListBean detailBean) {
        if (detailBean != null) {
            tvMarkerName.setText(detailBean.getName());
            tvMarkerDesc.setText(Html.fromHtml(detailBean.getCommunity() + "·" + detailBean.getAddress() + "·距离<font color=red>" + detailBean.getDistance() + "</font>" + detailBean.getUnit()));
            llInfoWindow.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_in_top2bottom);
            llInfoWindow.startAnimation(animation);
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentClickMarker.getPosition(), 18));
        }
    }

    /**
     * 隐藏当前的InfoWindow
     */
    private void hintInfoWindow() {
        // Does nothing when the panel is already gone, so the many callers do not replay the exit
        // animation.
        if (View.GONE != llInfoWindow.getVisibility()) {
            Animation animation = AnimationUtils.loadAnimation(MyApplication.getContext(), R.anim.anim_out_bottom2top);
            llInfoWindow.startAnimation(animation);
            llInfoWindow.setVisibility(View.GONE);
        }
    }

    /**
     * Markers are taken off the map and the static list is emptied.
     */
    private void removeBoxDetail() {
        if (boxes != null && boxes.size() > 0) {
            for (int i = 0; i < boxes.size(); i++) {
                boxes.get(i).remove();
                boxes.get(i).remove();
            }
            boxes.clear();
        }
    }

    /**
     * Only takes the markers off the map; numberMarker itself is not emptied here.
     */
    private void removeBoxNumber() {
        if (numberMarker != null && numberMarker.size() > 0) {
            for (int i = 0; i < numberMarker.size(); i++) {
                numberMarker.get(i).remove();
                numberMarker.get(i).remove();
            }
        }
    }

    /**
     * Adds one count marker for each named group; its icon comes from getMyBoxNumber. The fixed
     * title is what the marker-click listener matches for grouped taps. The stored bean supplies
     * the area code and area type for getNumberBoxDetail.
     */
    private void addNumberMarker(List<BoxListBean> box_list) {
        for (int i = 0; i < box_list.size(); i++) {
            BoxListBean bean = box_list.get(i);
            LatLng latLng = new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));
            // Entries with an empty name are skipped, and so are names that containsNumberMarker
            // reports as already present.
            if (!containsNumberMarker(bean.getName()) && !TextUtils.isEmpty(bean.getName())) {
                Marker marker = aMap.addMarker(new MarkerOptions().position(latLng).
                        title("可点击集合急救柜标记")
                        .icon(BitmapDescriptorFactory.fromBitmap(getMyBoxNumber(bean.getName(), bean.getCount())))
                );
                marker.setObject(bean);
                numberMarker.add(marker);
            }
        }
    }

    /**
     * Scans the list in order and returns true when any stored bean's box code equals the given
     * string. The cast holds because addNumberMarker sets a BoxListBean on every marker it adds.
     */
    private boolean containsNumberMarker(String title) {
        boolean containsMarker = false;
        if (numberMarker != null && !TextUtils.isEmpty(title)) {
            Marker m = null;
            for (Marker marker : numberMarker) {
                m = marker;
                BoxListBean bean = (BoxListBean) m.getObject();
                if (title.equals(bean.getBox_code())) {
                    containsMarker = true;
                    break;
                }
            }
        }
        return containsMarker;
    }

    /**
     * The opening animation: over 1200 ms it frames the user, the first box and the last box with
     * 150 px padding. When that finishes it animates back, over 800 ms, to bounds holding the user
     * alone. If the animation is cancelled, onCancel does nothing, so the first-run flag stays
     * true.
     */
    private void addBoxAnim(BoxListBean firstBox, BoxListBean endBox) {
        LatLng startLatLog = new LatLng(Double.parseDouble(firstBox.getLatitude()), Double.parseDouble(firstBox.getLongitude()));
        LatLng endLatLog = new LatLng(Double.parseDouble(endBox.getLatitude()), Double.parseDouble(endBox.getLongitude()));
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds
                .builder()
                .include(mCurrentPos)
                .include(startLatLog)
                .include(endLatLog)
                .build(), 150), 1200, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds
                        .builder()
                        .include(mCurrentPos)
                        .build(), 150), 800, null
                );
                // The unfinished-SOS check is posted only after the opening animation ends;
                // getboxFailure posts the same event when there are no boxes.
                BusEvent busEvent = new BusEvent();
                busEvent.setType(MyConstant.UNFINISH_SOS);
                RxBus.getInstance().post(busEvent);
                // From here on, finished camera moves are handled in onCameraChangeFinish.
                isFristARequestBox = false;
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Adds a box marker for each bean, first with a placeholder icon, then passes the marker and
     * the bean's picture to MapMakerUtils.getBoxMarkerIcon. The title set here is the prefix the
     * click listeners match on. An empty list adds nothing and reaches neither branch below.
     */
    private void dealBoxMarker(List<BoxListBean> boxList, boolean needChangeCenter) {
        for (int i = 0; i < boxList.size(); i++) {
            BoxListBean bean = boxList.get(i);
            Marker marker = addMarker(R.mipmap.home_box_placeholder,
                    new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude())),
                    "急救站机柜", "编号：" + bean.getBox_code());
            marker.setObject(bean);
            MapMakerUtils.getBoxMarkerIcon(getActivity(), marker, bean.getPic_airbubbles_not(), false);
            marker.setObject(bean);
            boxes.add(marker);
            // The decision runs once, after the last marker: on the first run it starts the
            // opening animation from the first and last boxes; otherwise, when no centre change is
            // wanted, it arms the one-time skip.
            if (i == boxList.size() - 1) {
                if (isFristARequestBox) {
                    addBoxAnim(boxList.get(0), boxList.get(boxList.size() - 1));
                } else {
                    if (!needChangeCenter) {
                        changeNumberToDetail = true;
                        locationNearbyBox = false;
                    }
                }
            }
        }
    }

    @Override
    public void getboxFailure(int type) {
        // With no box to animate to, the unfinished SOS or rescue is looked for at once.
        BusEvent busEvent = new BusEvent();
        busEvent.setType(MyConstant.UNFINISH_SOS);
        RxBus.getInstance().post(busEvent);
        // With type 2, every box and count marker is cleared and the own marker is re-added from
        // the saved options.
        if (2 == type) {
            removeBoxDetail();
            removeBoxNumber();
            if (mMyMarker != null) {
                mMyMarker.remove();
            }
            mMyMarker = aMap.addMarker(myMarkerOptions);
        }
    }

    /**
     * 搜索附近的人
     *
     * @param pos
     */
    private void searchNearbyPerson(LatLng pos) {
        // Searches a 2000 m radius around pos, for users who uploaded within the last 7200 s,
        // sorted by distance. Results come back asynchronously to the listener registered in
        // uploadPosition.
        NearbySearch.NearbyQuery mNearbyQuery = new NearbySearch.NearbyQuery();
        mNearbyQuery.setCenterPoint(new LatLonPoint(pos.latitude, pos.longitude));
        mNearbyQuery.setCoordType(1);
        mNearbyQuery.setRadius(2000);
        mNearbyQuery.setTimeRange(7200);
        mNearbyQuery.setType(NearbySearchFunctionType.DISTANCE_SEARCH);
        NearbySearch.getInstance(MyApplication.getContext()).searchNearbyInfoAsyn(mNearbyQuery);
    }

    /**
     * 接口回调返回志愿者，添加对应的Marker
     *
     * @param bean
     */
    @Override
    public void getVolunteer(mainVolunteerBean bean) {
        // Volunteers with role "phy" get plain markers. The rest become options from
        // MapMakerUtils.prepareVolunteerHelper, each added unless a marker with the same title
        // already exists.
        if (bean != null && bean.getSysList() != null && bean.getSysList().size() > 0) {
            for (VolunteerBean volunteerBean : bean.getSysList()) {
                if ("phy".equals(volunteerBean.getRole())) {
                    otherlList.add(volunteerBean);
                } else {
                    normalList.add(volunteerBean);
                }
            }
            addPhyPeoPleList(otherlList);
            ArrayList<MarkerOptions> virtualHelper = MapMakerUtils.prepareVolunteerHelper(true, getmCurrentPos(), normalList);
            // The i-th options is paired with the i-th normalList entry, which relies on
            // prepareVolunteerHelper returning them in the same order.
            for (int i = 0; i < virtualHelper.size(); i++) {
                MarkerOptions mo = virtualHelper.get(i);
                if (!MapMakerUtils.containsMarker(nearByPersonMarker, mo.getTitle())) {
                    Marker virtualMarker = aMap.addMarker(mo);
                    String phone = normalList.get(i).getPhone();
                    // The phone is stored as the marker object; it is also used to build the
                    // avatar image URL below.
                    virtualMarker.setObject(phone);
                    try {
                        MapMakerUtils.getMarkerIcon(getActivity(), virtualMarker, "http://avatars.example/head_portrait/" + phone + ".png", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    nearByPersonMarker.add(virtualMarker);
                }
            }
        }
    }

    /**
     * 添加真正的人当做志愿者
     *
     * @param otherlList
     */
    private void addPhyPeoPleList(List<VolunteerBean> otherlList) {
        // These markers have no title, so the marker-click listener and the info-window adapter's
        // title checks pass over them. They are not added to nearByPersonMarker either.
        for (VolunteerBean volunteerBean : otherlList) {
            String phone = volunteerBean.getPhone();
            aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(MapMakerUtils.getPhyMarkerIcon()))
                    .position(new LatLng(Double.parseDouble(volunteerBean.getLatitude()), Double.parseDouble(volunteerBean.getLongitude())))
            ).setObject(phone);
        }
    }

    /**
     * The order matters here: setListener must create the location listener before it is
     * registered, and the service's cached fix is replayed at once so the map does not wait for a
     * new one. A one-time dialog appears if there is still no fix after 5000 ms. The position
     * upload starts last.
     */
    private void initMap() {
        aMap = mapView.getMap();
        if (aMap != null) {
            setListener();
            BackgroundService.addLocationListener(mLocationListener);
            aMap.getUiSettings().setZoomControlsEnabled(false);//加减按钮隐藏
            aMap.getUiSettings().setScaleControlsEnabled(true);//比例尺显示
            aMap.getUiSettings().setIndoorSwitchEnabled(true);//室内地图切换显示
            aMap.getUiSettings().setCompassEnabled(true);//指南针
            aMap.showBuildings(true);//显示3d建筑
            aMap.showIndoorMap(true);//显示室内地图
            setMapListener();
            // Loads a custom style file from the app's file path, and then turns custom styling
            // on.
            aMap.setCustomMapStylePath(CommonUtil.getSystemFilePath(getActivity()) + "style.data");
            aMap.setMapCustomEnable(true);
            if (BackgroundService.mCurrentLoationInfo != null) {
                // Replays the service's latest fix so the first-fix work can run right away.
                mLocationListener.onLocationChanged(BackgroundService.mCurrentLoationInfo);
            }
            // The preference stored under key "true" defaults to "true". It is set to "false" when
            // the dialog appears, so the dialog is shown at most once until that preference
            // changes.
            if ("true".equals(SharePreferenceUtil.getString(getActivity(), "true", "true"))) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked 5000 ms after initMap; a fix that arrived earlier prevents the
                        // dialog.
                        if (getmCurrentPos() == null) {
                            SharePreferenceUtil.putString(getActivity(), "true", "false");
                            DialogUtils.showTipDialog(getActivity(), "定位失败，请检查网络状态或定位是否开启", "<font color=red>好的</font>", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUtils.getDialog().dismiss();
                                    try {
                                        // Restarts location after the dialog closes; an exception
                                        // from a missing client is only logged.
                                        BackgroundService.mLocationClient.startLocation();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }, 5000);
            }
            uploadPosition();
        }
    }

    private void setListener() {
        // Ignores null locations and any fix with a nonzero error code. It rebuilds the own
        // marker's options with an animated icon and the wrapped address as snippet, and replaces
        // the previous own marker.
        mLocationListener = new BackgroundService.LocationChangeListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (null != amapLocation && 0 == amapLocation.getErrorCode()) {
                    mCurrentPos = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    myMarkerOptions = new MarkerOptions().anchor(0.5f, 0.5f)
                            .icons(CommonUtil.getMyMarkGifList()).period(4)
                            .position(mCurrentPos).title("我的位置")
                            .snippet(getMyAddressSnippet(amapLocation));
                    if (mMyMarker != null) {
                        mMyMarker.remove();
                    }
                    if (isFirstLocation) {
                        // clear removes every marker on the map, so anything drawn before the
                        // first fix disappears.
                        aMap.clear();
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mCurrentPos, 16.0f), 2000, null);
                        isFirstLocation = false;
                        mMyMarker = aMap.addMarker(myMarkerOptions);
                        // The first fetch passes zoom "12.5" and distance "10000" as strings;
                        // later fetches use the camera's values.
                        presenter.getBosDate(getmCurrentPos(), "12.5", "10000");
                        searchNearbyPerson(mCurrentPos);
                    } else {
                        mMyMarker = aMap.addMarker(myMarkerOptions);
                    }
                }
            }
        };
    }

    private void setMapListener() {
        aMap.setOnCameraChangeListener(this);
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Taps on an info window do nothing without a network connection, apart from a
                // toast.
                if (!NetworkUtil.isConnected(MyApplication.getContext())) {
                    MyToast.instance().show("请检查网络状态！");
                } else {
                    if (marker.getTitle().startsWith("我的位置")) {
                        marker.hideInfoWindow();
                        return;
                    } else if (marker.getTitle().startsWith("志愿者")) {
                        // The number is the title from its fourth character on, because the
                        // three-character volunteer prefix is dropped. It is dialled only if
                        // RegisteUtils.isMobile accepts it. This reads mCurrentClickMarker, which
                        // the marker-click listener has already set.
                        String title = mCurrentClickMarker.getTitle();
                        MyLog.gj("phone" + mCurrentClickMarker.getTitle().substring(3));
                        if (RegisteUtils.isMobile(mCurrentClickMarker.getTitle().substring(3))) {
                            callPhone("确定要拨打" + mCurrentClickMarker.getTitle().substring(3) + " 吗", mCurrentClickMarker.getTitle().substring(3));
                        }
                    }
                    if (marker.getTitle().startsWith("急救站机柜")) {
                        //隐藏詳情
                        if (marker.isInfoWindowShown()) {
                            marker.hideInfoWindow();
                            hintInfoWindow();
                        }
                    }
                }
            }
        });
        // A tap on empty map hides the detail panel, without the exit animation, and also the
        // tapped marker's info window.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //地图上点击，如果点了，就得隐藏InfoWindow
                if (llInfoWindow.getVisibility() == View.VISIBLE)
                    llInfoWindow.setVisibility(View.GONE);
                if (mCurrentClickMarker != null) {
                    if (mCurrentClickMarker.isInfoWindowShown()) {
                        mCurrentClickMarker.hideInfoWindow();
                    }
                }
            }
        });
        // Returning true marks the tap as handled; that happens for box markers and the own
        // marker. Volunteer, grouped and untitled markers return false, leaving the map's default
        // handling in place. Without a network connection, nothing is selected.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                boolean hassolved = false;
                if (!NetworkUtil.isConnected(MyApplication.getContext())) {
                    MyToast.instance().show("请检查网络状态！");
                } else {
                    //*******************************************************************
                    mCurrentClickMarker = marker;
                    if (marker.getTitle() != null && !marker.getTitle().startsWith("志愿者")) {
                        if (marker.getTitle().startsWith("急救站机柜")) {
                            //判断是否显示详情菜单
                            if (marker.isInfoWindowShown()) {
                                marker.hideInfoWindow();
                                hintInfoWindow();
                            } else {
                                // Both branches request the same detail; showInfoWindow relies on
                                // mCurrentClickMarker having been set above.
                                if (marker.getObject() == boxes.get(0).getObject()) {
                                    showInfoWindow(marker);
                                } else {
                                    showInfoWindow(marker);
                                }
                            }
                            hassolved = true;
                        } else if (marker.getTitle().startsWith("我的位置")) {
                            hintInfoWindow();
                            if (marker.isInfoWindowShown()) {
                                marker.hideInfoWindow();
                            } else {
                                marker.showInfoWindow();
                            }
                            // Sets the snippet again to the value it already holds, after the info
                            // window has been shown or hidden.
                            marker.setSnippet(marker.getSnippet());
                            hassolved = true;
                        } else if ("可点击集合急救柜标记".equals(marker.getTitle())) {
                            // Resetting lastZoom and setting locationNearbyBox keeps the camera
                            // moves after the expansion from refetching. The presenter's answer
                            // comes back in getBoxNumberList.
                            lastZoom = 0;
                            locationNearbyBox = true;
                            MyLog.gj("点击的是可点击集合急救柜标记");
                            BoxListBean boxListBean = (BoxListBean) mCurrentClickMarker.getObject();
                            if (boxListBean != null) {
                                presenter.getNumberBoxDetail(boxListBean.getArea_code(), boxListBean.getArea_type());
                            }
                        }
                    }
                }
                return hassolved;
            }
        });
        // Returns a custom window only for volunteer markers and the own marker; every other
        // marker gets null.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() { // 设置自定义InfoWindow样式

            @Override
            public View getInfoContents(Marker arg0) {
                return null;
            }

            // 这个方法提供一个整体的infowindow作为view返回，这将填充整个信息窗，
            // 包括背景和边框。
            @Override
            public View getInfoWindow(Marker marker) {
                View infoContent = null;
                infoContent = View.inflate(MyApplication.getContext(), R.layout.layout_marker_infor, null);
                TextView tvContent = (TextView) infoContent.findViewById(R.id.tv_content);
                TextView tvTitle = (TextView) infoContent.findViewById(R.id.tv_title);

                if (marker.getTitle().startsWith("志愿者")) {
                    tvContent.setText(marker.getSnippet());
                    // The title line shows the volunteer label, with the phone part (the title
                    // after its first three characters) in red.
                    tvTitle.setText(Html.fromHtml("志愿者\n\n\n<font color=red>" + marker.getTitle().substring(3) + "</font> "));
                } else if (marker.getTitle().equals("我的位置")) {
                    tvTitle.setText("我的位置");
                    tvContent.setText(marker.getSnippet());
                } else {
                    infoContent = null;
                }
                return infoContent;
            }
        });
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        MyLog.gj("zoom+FragmentNewSos" + cameraPosition.zoom + isFristARequestBox);
        //正常的缩放级别
        if (!isFristARequestBox) {
            if (firstLocationBox == 1)
                firstLocationBox = 2;
            else {
                if (!locationNearbyBox) {
                    if (changeNumberToDetail) {
                        changeNumberToDetail = false;
                        MyLog.gj("添加批量急救站后******");
                    } else {
                        currentZoom = cameraPosition.zoom;
                        visibleRegion = aMap.getProjection().getVisibleRegion();
                        // The distance from the far-left to the far-right corner is halved to give
                        // a radius.
                        widthDistance = AMapUtils.calculateLineDistance(visibleRegion.farLeft, visibleRegion.farRight) / 2;
                        // Pending requests are cancelled before the fetch for the new view is
                        // issued.
                        cancelhttp();
                        presenter.cancelRequest();
                        presenter.getBosDate(cameraPosition.target, cameraPosition.zoom + "", widthDistance + "");
                    }
                }
            }
        }
    }

    /**
     * 添加一个指定图片的marker
     *
     * @param iconId
     * @param title
     * @param desc
     * @return
     */
    public Marker addMarker(int iconId, LatLng pos, String title, String desc) {
        // A null position falls back to the user's own position.
        LatLng lng = pos == null ? mCurrentPos : pos;
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(lng);
        markerOption.title(title).snippet(desc);
        markerOption.perspective(true);
        markerOption.icon(BitmapDescriptorFactory.fromResource(iconId));
        return aMap.addMarker(markerOption);
    }

    /**
     * 生成显示箱子数量和名称的Marker图标
     *
     * @param community_name 名称，最多显示前3个字
     * @param pm_val         数量
     * @return
     */
    protected Bitmap getMyBoxNumber(String community_name, String pm_val) {
        // Copies the resource bitmap as mutable ARGB_8888, because Canvas can only draw on a
        // mutable bitmap. The count is drawn centred at 30 px. The name is drawn at 24 px in a
        // layout half the bitmap's width, moved so that it starts at the centre and wraps below. A
        // name "ABCDE" is cut to "ABC".
        Bitmap bitmap = null;
        String shortName = community_name.length() > 3 ? community_name.substring(0, 3) : community_name;
        try {
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.home_button_redbg).getBitmap();
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmap);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(30f);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(getResources().getColor(R.color.white));
            canvas.drawText(pm_val, bitmap.getWidth() / 2, bitmap.getHeight() / 2, textPaint);
            textPaint.setTextSize(24f);
            StaticLayout nameLayout = new StaticLayout(shortName, textPaint, bitmap.getWidth() / 2,
                    Layout.Alignment.ALIGN_NORMAL, 1.5f, 0f, false);
            // Moves the layout's origin to the bitmap centre, so the name's left edge sits at the
            // centre.
            canvas.translate(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            nameLayout.draw(canvas);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            MyLog.gj("dsaf" + e.toString());
        }
        return bitmap;
    }

    /**
     * 获取我的位置地址
     *
     * @param amapLocation
     * @return
     */
    private String getMyAddressSnippet(AMapLocation amapLocation) {
        // Addresses of up to 15 characters come back unchanged. A longer one is split into
        // 14-character lines: a 30-character address becomes 14, 14 and 2 characters on three
        // lines.
        String address = amapLocation.getAddress();
        if (address.length() > 15) {
            StringBuilder builder = new StringBuilder();
            while (true) {
                builder.append(address.substring(0, 14) + "\n");
                address = address.substring(14);
                if (address.length() > 14) {

                } else {
                    address = builder.toString() + address;
                    break;
                }
            }
        }
        return address;
    }

    /**
     * 描    述：点击Marker拨打电话
     */
    private void callPhone(final String content, final String number) {
        // Asks for the CALL_PHONE permission with request code 222. When it is granted, a
        // DialogUtils dialog is shown, and its confirm button opens the dialer with the number
        // filled in. When it is refused, the refusal is only logged.
        performRequestPermissions("拨打电话需要开启此权限", new String[]{Manifest.permission.CALL_PHONE}, 222, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                DialogUtils.callPhone(content, getActivity(), new View.OnClickListener() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + number.toString().trim());
                        intent.setData(data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//开启其他的Activity
                        DialogUtils.getDialog().dismiss();
                        startActivity(intent);
                    }
                });
                // The shared dialog is centred after it has been built, and only then shown.
                DialogUtils.getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
                DialogUtils.getDialog().show();
                MyLog.e("permission", "agree");
            }

            @Override
            public void onPermissionDenied() {
                MyLog.e("permission", "refuse");
            }
        });
    }


    /**
     * 描    述：位置导航时调用的方法
     */
    private void navigationTo(LatLng mCurrentPos, LatLng end) {
        hintInfoWindow();
        // The own marker is handed to the application's static field before the navigation screen
        // opens.
        MyApplication.currentUpdatePerson = mMyMarker;
        Intent intent = new Intent(MyApplication.getContext(), StartNaviActivity.class);
        // LatLng is Parcelable, so both points travel in the intent as they are; start is null if
        // there has been no fix.
        intent.putExtra("start", mCurrentPos);
        intent.putExtra("end", end);
        intent.putExtra("NotUpdate", false);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The bind runs on the view from the base class, so the @BindView fields are filled before
        // onActivityCreated uses mapView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both first-run flags are reset, so a recreated view replays the first-fix setup and the
        // opening animation.
        isFristARequestBox = true;
        isFirstLocation = true;
        BackgroundService.removeLocationListener(mLocationListener);
        // The nearby search lets go of this view, and the service takes the position upload back.
        NearbySearch.getInstance(MyApplication.getContext()).removeNearbyListener(mNearbyListener);
        // Starts BackgroundService again once this screen lets go of location.
        getActivity().startService(new Intent(getActivity(), BackgroundService.class));
        try {
            // An exception while destroying the map is caught and logged, so unbind below still
            // runs.
            mapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.gj("销毁sos界面地图" + e.toString());
        }
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the state to MapView so it can restore in mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void showDialog() {
        showProgressBar();
    }

    @Override
    public void dismissDialog() {
        hideProgressBar();
    }

    @Override
    public void showError() {
        // Shown for any failed request, whatever its cause.
        MyToast.instance().show("请求失败，请检查网络状态！");
    }
}
