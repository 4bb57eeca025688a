/*
 * Shows the onboarding guide: a ViewPager that cycles four guide pictures with a red dot sliding
 * over a row of indicator dots, plus buttons that lead to login or registration. processLogic runs
 * initDate, which builds the dots, the adapter and the page listener and creates the ImageHandler,
 * and then posts MSG_BREAK_SILENT to start autoplay. The handler and the page listener share the
 * page number: the handler advances the pager every 2000 ms, and the listener reports user swipes
 * back to it so autoplay continues from the page the user chose. Dragging pauses autoplay, and
 * returning to idle resumes it.
 */
package com.alrilor.mh.app.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrilor.mh.R;
import com.alrilor.mh.utils.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mh.alrilor.com.base.Base_Activity;
import mh.alrilor.com.base.Base_Presenter;

public class Activity_Guide extends Base_Activity {

	@BindView(R.id.btn_login)
	Button btnLogin;
	@BindView(R.id.btn_regist)
	Button btnRegist;
	@BindView(R.id.b)
	LinearLayout guideContainer;
	@BindView(R.id.iv_guide_redPoint)
	ImageView ivGuideRedPoint;
	@BindView(R.id.ll_guide_points)
	LinearLayout llGuidePoints;
	@BindView(R.id.vp_welcome)
	ViewPager vpWelcome;
	private ArrayList<ImageView> images;
	private ImageHandler handler;
	/**
	 * Must equal the number of guide pictures in initDate; the red dot's index and the handler's
	 * starting page are both computed modulo this value.
	 */
	private static int TOP_IMAGES_NUM = 4;

	@Override
	protected void loadLayoutView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_guide);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {
		initDate();
		// Must run after initDate, because the handler is only created at its end; this message
		// makes the first automatic page turn happen 2000 ms later.
		handler.sendEmptyMessage(ImageHandler.MSG_BREAK_SILENT);
	}


	/**
	 * For each picture resource this also adds one indicator dot to llGuidePoints, so the number
	 * of dots always matches the number of pictures.
	 */
	private void initDate() {
		int[] mImgs = new int[]{R.mipmap.guidepage_one
				, R.mipmap.guidepage_two, R.mipmap.guidepage_three,
				R.mipmap.guidepage_four};
		images = new ArrayList<>();
		for (int i = 0; i < mImgs.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(mImgs[i]);
			images.add(imageView);
			// 点
			ImageView point = new ImageView(getApplicationContext());
			point.setBackgroundResource(R.mipmap.yindaoye_dian);
			// Each dot is size40 wide, the same step used in onPageScrolled, so a leftMargin of n
			// times size40 puts the red dot over dot n.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)CommonUtil.getDimens(R.dimen.size40), (int)CommonUtil.getDimens(R.dimen.size42));
			point.setLayoutParams(params);
			llGuidePoints.addView(point);
		}

		vpWelcome.setAdapter(new TopPagerAdapter(this, mImgs));
		// Starts at page 400 instead of 0: 400 % 4 = 0 shows the first picture, and the 400 pages
		// to its left let the user swipe backwards from the start; ImageHandler.currentItem starts
		// at the same value.
		vpWelcome.setCurrentItem(mImgs.length * 100);
		vpWelcome.setOnPageChangeListener(new MyOnPageChangeListener());
		// Holding the activity through a WeakReference lets the handler drop messages once the
		// activity has been collected.
		handler = new ImageHandler(new WeakReference<>(this));

	}

	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
			// 1.更新小红点距离
			int index = position % TOP_IMAGES_NUM;
			// Keeps index in 0..3 even if a negative position arrives.
			if (index < 0) {
				index += TOP_IMAGES_NUM;
			}
			if (index == 0 && positionOffset < 0) {
				positionOffset = TOP_IMAGES_NUM;
			} else if (index == TOP_IMAGES_NUM - 1 && positionOffset > 0) {
				positionOffset = -TOP_IMAGES_NUM;
			}
			// Worked case: position 401 with positionOffset 0.25 gives index 1 and leftMargin =
			// 1.25 × size40, so the red dot sits a quarter of the way from dot 1 to dot 2.
			int leftmagin = (int) ((index + positionOffset) * CommonUtil.getDimens(R.dimen.size40));

			// 2.获取当前小红点布局参数
			RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams) ivGuideRedPoint
					.getLayoutParams();
			// 3.更改布局参数
			parms.leftMargin = leftmagin;
			// 4.重新设置小红点布局参数
			ivGuideRedPoint.setLayoutParams(parms);
		}

		@Override
		public void onPageSelected(int position) {

			// Passes the selected page to the handler in arg1, so the next automatic turn goes to
			// the page after the one the user swiped to, not after the stale count.
			handler.sendMessage(Message.obtain(handler, ImageHandler.MSG_PAGE_CHANGED, position, 0));
			int newPosition = position % TOP_IMAGES_NUM;
			if (newPosition < 0) {
				newPosition += TOP_IMAGES_NUM;
			}

		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Dragging sends MSG_KEEP_SILENT, which cancels the pending tick; idle schedules a
			// tick 2000 ms out. Together these pause autoplay while a finger is on the pager and
			// resume it after.
			switch (state) {
				case ViewPager.SCROLL_STATE_DRAGGING:
					handler.sendEmptyMessage(ImageHandler.MSG_KEEP_SILENT);

					break;
				case ViewPager.SCROLL_STATE_IDLE:
					handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * The adapter builds a new ImageView for each page it is asked for, using the page number
	 * modulo the picture count, so a few pictures fill a very long run of pages.
	 */
	public class TopPagerAdapter extends PagerAdapter {


		private Context mContext;
		private int[] mImgs;

		public TopPagerAdapter(Context context, int[] imgs) {

			mImgs = imgs;
			mContext = context;
		}

		@Override
		public int getCount() {
			// 536870911 pages, effectively endless for swiping in either direction from page 400.
			return Integer.MAX_VALUE / 4;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object is the ImageView that instantiateItem added and returned, so removing it
			// undoes that call.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView ivImage = new ImageView(mContext);
			// Example: page 402 gives 402 % 4 = 2, so the third picture is shown.
			position %= mImgs.length;
			if (position < 0) {
				position += mImgs.length;    //positon为-1，则调整为3，为-2，则调整为2
			}
			ivImage.setBackgroundResource(mImgs[position]);
			container.addView(ivImage);
			return ivImage;
		}

	}


	/**
	 * Runs the autoplay timer on the main looper: a delayed MSG_UPDATE_IMAGE turns one page and
	 * reschedules itself, and the other message types pause, resume or correct the page counter.
	 */
	private static class ImageHandler extends Handler {

		/**
		 * 请求更新显示的View。
		 */
		protected static final int MSG_UPDATE_IMAGE = 1;
		/**
		 * 请求暂停轮播。
		 */
		protected static final int MSG_KEEP_SILENT = 2;
		/**
		 * 请求恢复轮播。
		 */
		protected static final int MSG_BREAK_SILENT = 3;
		/**
		 * 记录最新的页号，当用户手动滑动时需要记录新页号，否则会使轮播的页面出错。 例如当前轮播页为1，
		 * 用户一旦手动滑到3，由于循环落地救了，当前页会流转到2，与实际设置的页面不符
		 */
		protected static final int MSG_PAGE_CHANGED = 4;

		// 轮播时间间隔（毫秒）
		protected static final long MSG_DELAY = 2000;

		// 使用弱引用避免Handler泄露.这里的泛型参数可以不是Activity，也可以是Fragment等
		private WeakReference<Activity_Guide> weakReference;
		/**
		 * Matches the page set in initDate, so the first tick moves from 400 to 401.
		 */
		private int currentItem = TOP_IMAGES_NUM * 100;

		protected ImageHandler(WeakReference<Activity_Guide> wk) {
			weakReference = wk;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Activity_Guide activity = weakReference.get();
			if (activity == null) {
				//Activity已经回收，无需再处理UI了
				return;
			}
			//检查消息队列并移除未发的消息，这主要是避免在复杂环境下消息出现重复等问题。

			if (activity.handler.hasMessages(ImageHandler.MSG_UPDATE_IMAGE)) {
				// Runs for every message type, so at most one tick is ever queued; each branch
				// that needs autoplay to continue schedules a fresh one.
				activity.handler.removeMessages(ImageHandler.MSG_UPDATE_IMAGE);
			}
			switch (msg.what) {
				case ImageHandler.MSG_UPDATE_IMAGE:
					currentItem++;
					// Changing the page also fires onPageSelected, which posts MSG_PAGE_CHANGED
					// carrying this same number.
					activity.vpWelcome.setCurrentItem(currentItem);
					//准备下次播放
					activity.handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);


					break;
				// The pending tick was already removed above, so sending no new one leaves
				// autoplay stopped until idle or MSG_BREAK_SILENT schedules another.
				case ImageHandler.MSG_KEEP_SILENT:
					//只要不发送消息就暂停了

					break;
				case ImageHandler.MSG_BREAK_SILENT:
					activity.handler.sendEmptyMessageDelayed(ImageHandler.MSG_UPDATE_IMAGE, ImageHandler.MSG_DELAY);
					break;
				case ImageHandler.MSG_PAGE_CHANGED:
					//记录当前的页号，避免播放的时候页面显示不正确。
					currentItem = msg.arg1;
					break;
				default:
					break;
			}
		}
	}

	@Override
	@OnClick({R.id.btn_login, R.id.btn_regist})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				Intent intentLogin = new Intent(this, Activity_Login.class);
				// Extras that the launcher passed in are forwarded to the login screen unchanged;
				// registration instead gets only the "type" extra.
				if (getIntent() != null) {
					Bundle b = getIntent().getExtras();
					if (b != null) {
						intentLogin.putExtras(b);
					}
				}
				startActivity(intentLogin);
				// Finishing removes the guide from the back stack, so Back on the next screen does
				// not return here.
				finish();
				break;
			case R.id.btn_regist:
				Intent intent = new Intent(this, Activity_RegisterFirst.class);
				intent.putExtra("type", "reg");
				startActivity(intent);
				finish();
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any started screen that reports RESULT_OK also closes the guide.
		if (resultCode == RESULT_OK) {
			finish();
		}
	}


	@Override
	public Base_Presenter initPresenter() {
		// The guide has no presenter; all of its behaviour stays in this class.
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @BindView fields, including the pager and the dot views that initDate uses.
		ButterKnife.bind(this);
	}
}
