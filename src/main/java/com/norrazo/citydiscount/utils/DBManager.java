/*
 * Keeps a local list of GroupInfoBean records through ActiveAndroid queries, where an entry is
 * identified by its title and intro pair rather than its row id. refrshHistoryGoods ties the
 * helpers together: it checks for a match, deletes it if present, saves the bean and shows a
 * confirmation toast.
 */
package com.norrazo.citydiscount.utils;

import android.content.Context;
import android.widget.Toast;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.server.bean.GroupInfoBean;

import java.util.List;

public class DBManager {

	// /////////////////////////////////////////////收藏
	/*
	 * 添加一个收藏
	 */
	public static void addToHistoryGoods(GroupInfoBean goodlist_) {
		goodlist_.save();
	}

	// 查询收藏
	public static List<GroupInfoBean> queryGoods() {
		// Ordering by Id DESC returns the most recently inserted rows first.
		List<GroupInfoBean> data = new Select().from(GroupInfoBean.class)
				.orderBy("Id DESC").execute();
		return data;
	}

	// 查询收藏
	public static int queryGoodsSize() {
		// Loads every row only to count them; a null result counts as zero.
		List<GroupInfoBean> data = new Select().from(GroupInfoBean.class)
				.orderBy("Id DESC").execute();
		if (data != null) {
			return data.size();
		}
		return 0;
	}

	// 删除收藏
	public static void deleteFromHistoryGoods(GroupInfoBean goodlist_) {
		GroupInfoBean data = new Select()
				.from(GroupInfoBean.class)
				.where("title=? and intro=?", goodlist_.getTitle(),
						goodlist_.getIntro()).executeSingle();
		// Removes the row that matches title and intro; the row selected just above is not used.
		new Delete()
				.from(GroupInfoBean.class)
				.where("title=? and intro=?", goodlist_.getTitle(),
						goodlist_.getIntro()).execute();
	}

	/*
	 * 是否加过购物车
	 */
	public static boolean hasHistoryGoods(GroupInfoBean goodlist_) {

		GroupInfoBean data = new Select().from(GroupInfoBean.class)
				.where("title=? and intro=?", goodlist_.getTitle(), goodlist_.getIntro())
				.executeSingle();
		// True when at least one row has the same title and intro; no other field is compared.
		return data == null ? false : true;
	}

	public static void refrshHistoryGoods(Context context,
			GroupInfoBean goodlist_) {
		boolean isExist = hasHistoryGoods(goodlist_);
		// Rows with the same title and intro are deleted before the save, so an earlier copy is
		// not kept beside the new one.
		if (isExist) {
			deleteFromHistoryGoods(goodlist_);
			addToHistoryGoods(goodlist_);
		} else {
			addToHistoryGoods(goodlist_);

		}

		Toast.makeText(context, R.string.add_shop_succuce, Toast.LENGTH_SHORT)
				.show();
	}
}
