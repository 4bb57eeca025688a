/*
 * Shows a bottom dialog for picking a three-level address from a server area list. Three tab
 * buttons each hold the chosen AddressPickerBean for their level in their tag. Tapping a list row
 * fills the matching tab, clears the deeper tabs and requests the row's children through
 * GetDataTask, which calls getAreaData off the UI thread and refills the one shared list. Tapping
 * a filled tab reloads its siblings by the bean's parent code. When the dialog is dismissed or
 * canceled, the three tags are copied into mAddresses and passed to the listener, and a later
 * showAddressPicker rebuilds the tabs from that array.
 */
package com.alrilor.mh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alrilor.mh.R;
import com.alrilor.mh.utils.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MapMd5Utils;
import mh.alrilor.com.utils.MyLog;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressPicker implements View.OnClickListener {

	private String TAG = "AddressPicker";
	private Activity mActivity;
	private Dialog mAddressPickerDialog;
	private ListView mListView;
	private AddressAdapter mAdapter;
	private ArrayList<AddressPickerBean> mAddressDatas;
	private View mLoadingView;
	private Button mBtn1;
	private Button mBtn2;
	private Button mBtn3;
	/**
	 * One bean per level in order; a null entry means that level has not been chosen. It is
	 * refilled from the button tags whenever the dialog closes.
	 */
	private AddressPickerBean[] mAddresses = new AddressPickerBean[3];

	/**
	 * 地址选择结束监听
	 */
	public interface OnAddressPickerDismissedListener {

		public void onAddressPickerDismissed(AddressPickerBean[] addresses);
	}

	private Activity getActivity() {
		return mActivity;
	}

	/**
	 * 地址选择结束监听
	 */
	private OnAddressPickerDismissedListener mOnAddressPickerDismissedListener;

	/**
	 * The listener may be null, in which case closing the dialog only updates mAddresses.
	 */
	public AddressPicker(Activity activity, OnAddressPickerDismissedListener onAddressPickerDismissedListener) {
		mActivity = activity;
		mOnAddressPickerDismissedListener = onAddressPickerDismissedListener;
	}

	/**
	 * 获取地址信息
	 */
	public AddressPickerBean[] getAddresses() {
		return mAddresses;
	}

	/**
	 * 设置相关参数
	 */
	public void setAddresses(AddressPickerBean[] addresses) {
		// addresses must have at most three entries; call this before showAddressPicker so the
		// tabs open on a saved choice.
		for(int i=0;i<addresses.length;i++) {
			mAddresses[i] = addresses[i];
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_dismiss:
		case R.id.btn_dismiss:
			mAddressPickerDialog.dismiss();
			break;
		case R.id.btn_1:
		case R.id.btn_2:
		case R.id.btn_3:
		case R.id.btn_4:
		case R.id.btn_5:
			// A tab with no tag has no choice yet and is ignored. A tapped tab reloads the list by
			// its bean's parent code, which shows the siblings of that choice so the user can
			// change it.
			if (v.getTag() != null) {
				mBtn1.setSelected(false);
				mBtn2.setSelected(false);
				mBtn3.setSelected(false);
				v.setSelected(true);
				String code = ((AddressPickerBean) v.getTag()).getParentCode();
				new GetDataTask().execute(new String[] { code });
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The dialog and its views are built once on the first call; later calls only rebuild the tabs
	 * from mAddresses and show the same dialog again.
	 */
	public void showAddressPicker() {
		if (mAddressPickerDialog != null) {
			initAddressData();
			mAddressPickerDialog.show();
		} else {
			View view = View.inflate(mActivity, R.layout.layout_address_picker_new, null);
			mAddressPickerDialog = new Dialog(mActivity, R.style.StyleCustomDialog);
			mAddressPickerDialog.setContentView(view);
			mListView = (ListView) view.findViewById(R.id.lv_data);
			mListView.setSelector(android.R.color.transparent);
			mLoadingView = view.findViewById(R.id.progressbar);
			ImageButton ib_dismiss = (ImageButton) view.findViewById(R.id.ib_dismiss);
			Button btn_dismiss = (Button) view.findViewById(R.id.btn_dismiss);
			mBtn1 = (Button) view.findViewById(R.id.btn_1);
			mBtn2 = (Button) view.findViewById(R.id.btn_2);
			mBtn3 = (Button) view.findViewById(R.id.btn_3);
			ib_dismiss.setOnClickListener(this);
			btn_dismiss.setOnClickListener(this);
			mBtn1.setOnClickListener(this);
			mBtn2.setOnClickListener(this);
			mBtn3.setOnClickListener(this);
			// Makes the dialog full width and pinned to the bottom of the screen, with its own
			// animation style.
			Window window = mAddressPickerDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.BOTTOM;
			window.setAttributes(params);
			window.setWindowAnimations(R.style.dialogAnimation);
			mAddressDatas = new ArrayList<AddressPickerBean>();
			mAdapter = new AddressAdapter(mActivity, mAddressDatas);
			mListView.setAdapter(mAdapter);
			initAddressData();
			// Dismiss and cancel collect the tags the same way; the listener receives the internal
			// mAddresses array itself.
			mAddressPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					mAddresses[0] = (AddressPickerBean) mBtn1.getTag();
					mAddresses[1] = (AddressPickerBean) mBtn2.getTag();
					mAddresses[2] = (AddressPickerBean) mBtn3.getTag();
					if (mOnAddressPickerDismissedListener != null) {
						mOnAddressPickerDismissedListener.onAddressPickerDismissed(mAddresses);
					}
				}
			});
			mAddressPickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {

					mAddresses[0] = (AddressPickerBean) mBtn1.getTag();
					mAddresses[1] = (AddressPickerBean) mBtn2.getTag();
					mAddresses[2] = (AddressPickerBean) mBtn3.getTag();

					if (mOnAddressPickerDismissedListener != null) {
						mOnAddressPickerDismissedListener.onAddressPickerDismissed(mAddresses);
					}
				}
			});
			mAddressPickerDialog.show();
		}
	}

	Dialog dialog;

	/**
	 * Chooses what to load from the saved choice. With nothing saved, the top level is requested
	 * with parent code "0". Otherwise each saved level starts a request for its children, and each
	 * request replaces the list when it finishes.
	 */
	private void initAddressData() {
		if (mAddresses == null) {
			mAddresses = new AddressPickerBean[5];
		}

		// ------获取第一个Button------

		if (mAddresses[0] == null) {
			// 加载省级列表
			new GetDataTask().execute(new String[] { "0" });
			// The first tab gets a bean whose parent code is "0", so tapping it before anything is
			// chosen reloads the same top-level list.
			mBtn1.setTag(new AddressPickerBean("北京", "11", "0", "1"));
			mBtn1.setText("请选择");
			mBtn1.setVisibility(View.VISIBLE);
			mBtn1.setSelected(true);
		} else {
			// 显示第一个button
			mBtn1.setText(mAddresses[0].getName());
			mBtn1.setTag(mAddresses[0]);
			// 显示item
			new GetDataTask().execute(new String[] { mAddresses[0].getCode() });
			mBtn1.setSelected(false);
			// The tab after the first saved level becomes the selected "please choose" tab until
			// the deeper levels below override it.
			mBtn2.setVisibility(View.VISIBLE);
			mBtn2.setSelected(true);

			// ------获取第二个Button----------
			if (mAddresses[1] == null) {
				// 市为空
				mBtn2.setTag(null);
				mBtn2.setText("请选择");
				mBtn2.setVisibility(View.VISIBLE);
				mBtn2.setSelected(true);
			} else {
				// 市不为空
				mBtn2.setText(mAddresses[1].getName());
				mBtn2.setTag(mAddresses[1]);
				// 显示item
				new GetDataTask().execute(new String[] { mAddresses[1].getCode() });
				mBtn2.setSelected(false);
				mBtn3.setVisibility(View.VISIBLE);
				mBtn3.setSelected(true);

				// ------获取第三个Button---------
				if (mAddresses[2] == null) {
					// 县区为空
					mBtn3.setTag(null);
					mBtn3.setText("请选择");
					mBtn3.setVisibility(View.VISIBLE);
					mBtn3.setSelected(true);
				} else {
					// 县区不为空
					mBtn3.setText(mAddresses[2].getName());
					mBtn3.setTag(mAddresses[2]);
				}
			}
		}
	}

	/**
	 * 地址参数
	 */
	public static class AddressPickerBean implements Parcelable {

		/**
		 * Rebuilds beans through the private Parcel constructor, which must read the fields in the
		 * same order writeToParcel writes them.
		 */
		public static final Parcelable.Creator<AddressPickerBean> CREATOR = new Parcelable.Creator<AddressPickerBean>() {
			@Override
			public AddressPickerBean createFromParcel(Parcel in) {
				return new AddressPickerBean(in);
			}

			@Override
			public AddressPickerBean[] newArray(int size) {
				return new AddressPickerBean[size];
			}

		};

		public AddressPickerBean(String name, String code, String parentCode, String level) {
			this.name = name;
			this.code = code;
			this.parentCode = parentCode;
			this.level = level;
		}

		public String getParentCode() {
			return parentCode;
		}

		public void setParentCode(String parentCode) {
			this.parentCode = parentCode;
		}

		String name;
		String code;
		String parentCode;
		String level;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getLevel() {
			return level;
		}

		public void setLevel(String level) {
			this.level = level;
		}

		@Override
		public boolean equals(Object o) {
			if (o == null) {
				return false;
			} else if (o == this) {
				return true;
			} else if (!(o instanceof AddressPickerBean)) {
				throw new ClassCastException(o + "Can't be cast to " + this);
			} else {
				AddressPickerBean b = (AddressPickerBean) o;
				if (name == null && b.getName() == null) {
					return true;
				} else if (name != null || b.getName() == null) {
					return name.equals(b.getName()) && code.equals(b.getCode()) && parentCode.equals(b.getParentCode())
							&& level.equals(b.getLevel());
				} else {
					return false;
				}
			}
		}

		@Override
		public String toString() {
			return "AddressPickerBean [name=" + name + ", code=" + code + ", parentCode=" + parentCode + ", level=" + level + "]";
		}


		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// The field order here is name, code, parentCode, level, and it must match the Parcel
			// constructor below.
			out.writeString(name);
			out.writeString(code);
			out.writeString(parentCode);
			out.writeString(level);
		}

		private AddressPickerBean(Parcel in) {
			name = in.readString();
			code = in.readString();
			parentCode = in.readString();
			level = in.readString();
		}
	}

	/**
	 * 地址适配器
	 */
	private class AddressAdapter extends BasicAdapter<AddressPickerBean> {

		public AddressAdapter(Context context, ArrayList<AddressPickerBean> data) {
			super(context, data);
		}

		/**
		 * One listener is shared by all rows. The level of the tapped bean picks which tab it
		 * fills and which tab becomes the next "please choose" tab. Level "1" fills the first tab,
		 * clears the second and third tags and hides the third tab. Level "2" fills the second tab
		 * and clears the third tag. Level "3" fills the last tab and also keeps it as the next
		 * tab.
		 */
		private View.OnClickListener mListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mBtn1.setSelected(false);
				mBtn2.setSelected(false);
				mBtn3.setSelected(false);
				Button btn = null;
				Button btn_next = null;
				String level = ((AddressPickerBean) v.getTag()).getLevel();
				if ("1".equals(level)) {
					btn = mBtn1;
					btn_next = mBtn2;
					mBtn2.setTag(null);
					mBtn3.setTag(null);
					mBtn3.setText("请选择");
					mBtn3.setVisibility(View.INVISIBLE);
				} else if ("2".equals(level)) {
					btn = mBtn2;
					btn_next = mBtn3;
					mBtn3.setTag(null);
				} else if ("3".equals(level)) {
					btn = mBtn3;
					btn_next = mBtn3;
				}
				btn_next.setVisibility(View.VISIBLE);
				btn_next.setText("请选择");
				btn_next.setSelected(true);
				btn.setVisibility(View.VISIBLE);
				btn.setText(((AddressPickerBean) v.getTag()).getName());
				String code = ((AddressPickerBean) v.getTag()).getCode();
				btn.setTag(v.getTag());
				// Only levels 1 and 2 have children, so a level 3 choice loads nothing and leaves
				// the current list in place.
				if (!"3".equals(level)) {
					new GetDataTask().execute(new String[] { code });
				}
			}
		};

		@Override
		public View getItemView(int position, View convertView) {
			View view = null;
			if (convertView == null) {
				view = View.inflate(mContext, R.layout.layout_address_picker_button, null);
			} else {
				view = convertView;
			}
			Button button = (Button) view;
			button.setText(mData.get(position).getName());
			button.setTag(mData.get(position));
			button.setOnClickListener(mListener);
			return view;
		}
	}

	/**
	 * Each task remembers the parent code it was started with and stamps it into every bean it
	 * builds, so a tab can later reload that same list.
	 */
	private class GetDataTask extends AsyncTask<String, Void, JSONArray> {

		private String mParentCode;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected JSONArray doInBackground(String... params) {
			mParentCode = params[0];
			return getAreaData(params[0]);
		}

		@Override
		protected void onPostExecute(JSONArray result) {
			super.onPostExecute(result);
			// A null result, from a network or JSON failure or a status other than "1", leaves the
			// current list unchanged.
			if (result != null) {
				mAddressDatas.clear();
				for (int i = 0; i < result.length(); i++) {
					try {
						JSONObject item = result.getJSONObject(i);
						mAddressDatas.add(new AddressPickerBean(item.getString("name"), item.getString("code"), mParentCode, item.getString("level")));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				mAdapter.notifyDataSetChanged();
				// Scrolls back to the top, since the new list is a different level or branch.
				mListView.setSelection(0);
			}
		}

	}

	/**
	 * Runs on GetDataTask's background thread. The parent code is sent as JSON in inputData,
	 * together with a sign computed by MapMd5Utils over the same object and an API level field.
	 * Only a requestStatus of "1" yields the array under resultData.areasList; otherwise null is
	 * returned.
	 */
	private JSONArray getAreaData(String code) {
		String url = MyConstant.BASE_URL + "areaslist.html";
		JSONArray jsonArray = null;
		try {
			JSONObject object = new JSONObject();
			object.put("parent_code", code);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("inputData", object.toString()));
			params.add(new BasicNameValuePair("sign", MapMd5Utils.getSign("YOUR_SIGN_KEY", object)));
			params.add(new BasicNameValuePair("apiLv", "v2.0"));
			// A null response from the HTTP helper skips parsing and returns null.
			String result = HttpClientUtil.getInstance().post(url, params);
			if (result != null) {
				JSONObject topJsonObj = new JSONObject(result);
				String status = topJsonObj.getString("requestStatus");
				if ("1".equals(status)) {
					jsonArray = topJsonObj.getJSONObject("resultData").getJSONArray("areasList");
					MyLog.gj("address+date"+ jsonArray.toString());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsonArray = null;
		}
		return jsonArray;
	}

}
