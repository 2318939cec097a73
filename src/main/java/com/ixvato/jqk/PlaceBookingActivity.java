/*
 * Lets the user book meeting-room time slots and then pay for them. The room list fills the tabs,
 * and selecting a tab loads that room's details, the full days of the shown month and the slots of
 * the selected day. A seven-column calendar and a three-column slot grid are drawn from the shared
 * lists days and times, and selectedDate, fullDates and selectedIds decide their colours and which
 * clicks count. Every load captures the room, month or date it asked for and drops answers that no
 * longer match the live state. Booking posts the chosen slot ids, reloads the month and day, then
 * opens the payment screen for a result.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.BookingMeetingroomInfo;
import com.ixvato.jqk.bean.GetMeetingroomArrangeInfo;
import com.ixvato.jqk.bean.GetMeetingroomArrangeMonthInfo;
import com.ixvato.jqk.bean.GetMeetingroomDetailInfo;
import com.ixvato.jqk.bean.GetMeetingroomListInfo;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 场地预订: pick a meeting room (tabs), a day of its month calendar and the free time slots of that
 * day, then book them and go on to pay the booking.
 */
public class PlaceBookingActivity extends BaseActivity {

    /**
     * Request code for the payment screen; onActivityResult reacts only to this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_PAY = 1029;
    /** The payment screen's "type" of a meeting-room order. */
    private static final int TYPE_MEETING_ROOM = 1;

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tablayout)
    TabLayout roomTabs;
    @InjectView(R.id.tv_room_name)
    TextView roomNameText;
    @InjectView(R.id.tv_room_address)
    TextView roomAddressText;
    @InjectView(R.id.tv_room_capacity)
    TextView roomCapacityText;
    @InjectView(R.id.tv_room_desc)
    TextView roomDescText;
    @InjectView(R.id.tv_month)
    TextView monthText;
    @InjectView(R.id.rlv_date)
    RecyclerView dateRecyclerView;
    @InjectView(R.id.rlv_time)
    RecyclerView timeRecyclerView;
    @InjectView(R.id.tv_total_prices)
    TextView totalPricesText;

    /**
     * Both formats pad every part with zeros, so their strings compare by text in time order; the
     * compareTo checks against today and the month-arrow test rely on this.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    /**
     * today is fixed when the activity is built and is the lower bound for selectable days and for
     * the previous-month arrow.
     */
    private final String today = dayFormat.format(new Date());

    private List<GetMeetingroomListInfo.DataBean> rooms = new ArrayList<>();
    /**
     * Stays -1 until a tab is selected; the month and slot loads return early while it holds this
     * value.
     */
    private int roomId = -1;
    /** First day of the month shown. */
    private Calendar month = Calendar.getInstance();
    /**
     * Starts as today, so the first slot load after a tab is selected asks for today's slots.
     */
    private String selectedDate = today;
    /** Calendar cells: 0 for the blanks before the 1st, else the day of the month. */
    private List<Integer> days = new ArrayList<>();
    /**
     * Dates in yyyy-MM-dd form that the server marked full for the shown month. showMonth clears
     * it on every month change, so old marks never carry over into a new month.
     */
    private Set<String> fullDates = new HashSet<>();
    /**
     * This list backs timeAdapter directly, so it is only cleared and refilled in place, never
     * replaced.
     */
    private List<GetMeetingroomArrangeInfo.DataBean> times = new ArrayList<>();
    /**
     * Ids of the chosen slots in the order they were clicked; bookingMeetingroom joins them in
     * that order.
     */
    private Set<Integer> selectedIds = new LinkedHashSet<>();
    private CommonAdapter<Integer> dateAdapter;
    private CommonAdapter<GetMeetingroomArrangeInfo.DataBean> timeAdapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_place_booking);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("场地预订");
        // month must hold the 1st before showMonth runs, because the number of blank cells is
        // counted from that day's weekday.
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Seven columns, one per weekday, so each row of days holds one week.
        dateRecyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        dateRecyclerView.setNestedScrollingEnabled(false);
        // The adapter keeps a reference to days, which showMonth refills in place, so
        // notifyDataSetChanged is enough to redraw.
        dateAdapter = new CommonAdapter<Integer>(this, R.layout.rlv_item_meeting_date, days) {
            @Override
            protected void convert(ViewHolder holder, Integer day, int position) {
                // Blank cells (0) map to the 1st through dateOf. The day != 0 test therefore keeps
                // a blank cell from lighting up when the 1st is the selected day.
                String date = dateOf(day);
                boolean selected = day != 0 && date.equals(selectedDate);
                holder.setText(R.id.tv_day, day == 0 ? "" : String.valueOf(day));
                // The selected day shows white on orange, past and full days grey, and open days
                // dark.
                holder.setTextColor(R.id.tv_day, selected ? Color.WHITE
                        : Color.parseColor(isClosed(date) ? "#bbbbbb" : "#333333"));
                holder.getView(R.id.tv_day).setBackgroundColor(selected ? Color.parseColor("#e9712e") : Color.TRANSPARENT);
            }
        };
        dateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // dateOf is safe to call for a blank cell, because it lifts 0 to the 1st; the 0
                // test below then rejects the click.
                String date = dateOf(days.get(position));
                // Clicks on blanks and on days before today are ignored. A full day only shows a
                // toast, so a click selects a day only when it is open and not in the past.
                if (days.get(position) == 0 || date.compareTo(today) < 0) {
                    return;
                }
                if (fullDates.contains(date)) {
                    Util.showTextToast(App.INSTANCE, "该日已约满");
                    return;
                }
                // Selecting a day repaints the calendar and reloads the slots, which also clears
                // the current slot choice and total.
                selectedDate = date;
                dateAdapter.notifyDataSetChanged();
                getMeetingroomArrange();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        dateRecyclerView.setAdapter(dateAdapter);

        // Three slots per row.
        timeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        timeRecyclerView.setNestedScrollingEnabled(false);
        timeAdapter = new CommonAdapter<GetMeetingroomArrangeInfo.DataBean>(this, R.layout.rlv_item_meeting_time, times) {
            @Override
            protected void convert(ViewHolder holder, GetMeetingroomArrangeInfo.DataBean bean, int position) {
                // A booked slot can never be in selectedIds, because the click handler below
                // refuses it; it is drawn grey with a booked label instead of a price.
                boolean selected = selectedIds.contains(bean.getId());
                int textColor = selected ? Color.WHITE : Color.parseColor(bean.isIs_booked() ? "#bbbbbb" : "#333333");
                holder.setText(R.id.tv_time, bean.getStart_time() + "-" + bean.getEnd_time());
                // Prices arrive in fen and are shown in yuan through fenToYuan.
                holder.setText(R.id.tv_price, bean.isIs_booked() ? "已预订" : "¥" + PriceSubstringUtil.fenToYuan(bean.getPrice()));
                holder.setTextColor(R.id.tv_time, textColor);
                holder.setTextColor(R.id.tv_price, textColor);
                holder.getView(R.id.llt_time).setBackgroundColor(Color.parseColor(selected ? "#e9712e" : "#f5f5f5"));
            }
        };
        timeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                GetMeetingroomArrangeInfo.DataBean bean = times.get(position);
                // Booked slots can't be chosen. Any other click toggles the slot: remove returns
                // false when the id was absent, and then it is added.
                if (bean.isIs_booked()) {
                    return;
                }
                if (!selectedIds.remove(bean.getId())) {
                    selectedIds.add(bean.getId());
                }
                timeAdapter.notifyDataSetChanged();
                // The total is recomputed from times and selectedIds after every toggle.
                showTotal();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        timeRecyclerView.setAdapter(timeAdapter);

        roomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match the order of rooms, because getMeetingroomList adds one tab
                // per room in list order.
                roomId = rooms.get(tab.getPosition()).getId();
                // Detail, month marks and day slots are all reloaded for the new room, and each
                // answer is checked against roomId when it arrives. The shown month and
                // selectedDate are kept across room changes.
                getMeetingroomDetail();
                getMeetingroomArrangeMonth();
                getMeetingroomArrange();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // These draw the calendar and a zero total before any room is known. getMeetingroomList
        // then fills the tabs, and selecting the first tab starts the room loads.
        showMonth();
        showTotal();
        getMeetingroomList();
    }

    @OnClick({R.id.rlt_back, R.id.tv_my_booking, R.id.tv_last_month, R.id.tv_next_month, R.id.tv_booking})
    public void onViewClicked(View view) {
        // The views reach this method through the click listeners set in
        // PlaceBookingActivity$$ViewInjector.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_my_booking:
                startActivity(new Intent(this, MyPlaceBookingActivity2.class));
                break;
            case R.id.tv_last_month:
                // Months before the current one hold no bookable day.
                if (monthFormat.format(month.getTime()).compareTo(today.substring(0, 7)) > 0) {
                    // today's first seven characters are its yyyy-MM, so the test passes only
                    // while the shown month is later than the current one, and the arrow does
                    // nothing on the current month.
                    changeMonth(-1);
                }
                break;
            case R.id.tv_next_month:
                // Moving forward has no upper limit.
                changeMonth(1);
                break;
            case R.id.tv_booking:
                bookingMeetingroom();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A WeChat payment opens the paid bookings itself (WXPayEntryActivity); Alipay returns here.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
            // Opens the bookings screen with the "tab" extra set to 1.
            startActivity(new Intent(this, MyPlaceBookingActivity2.class).putExtra("tab", 1));
        }
    }

    /**
     * Builds the yyyy-MM-dd text of a day in the shown month from a copy of month, so month itself
     * keeps the 1st. A blank cell's day 0 is lifted to 1 and gives the 1st. Example: day 17 gives
     * that month's 17th.
     */
    private String dateOf(int day) {
        Calendar calendar = (Calendar) month.clone();
        calendar.set(Calendar.DAY_OF_MONTH, Math.max(day, 1));
        return dayFormat.format(calendar.getTime());
    }

    /**
     * A date counts as closed when it is before today or marked full; the calendar only uses this
     * for the text colour.
     */
    private boolean isClosed(String date) {
        return date.compareTo(today) < 0 || fullDates.contains(date);
    }

    /** Moves the calendar by months; the selected day becomes today or the month's 1st. */
    private void changeMonth(int delta) {
        // Calendar.add rolls the year as needed, so one step back from January gives December of
        // the year before.
        month.add(Calendar.MONTH, delta);
        String first = dateOf(1);
        // Example: moving forward to a later month selects its 1st. Moving back to the current
        // month gives a 1st before today, so today is selected instead.
        selectedDate = first.compareTo(today) < 0 ? today : first;
        showMonth();
        // The month marks and the slots are both reloaded for the new month and selected date;
        // both return at once while no room is chosen.
        getMeetingroomArrangeMonth();
        getMeetingroomArrange();
    }

    private void showMonth() {
        // The month header uses its own pattern with Chinese year and month units.
        monthText.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.getTime()));
        days.clear();
        // DAY_OF_WEEK counts from 1 for Sunday, so the grid starts on Sunday and gets one blank
        // per weekday before the 1st. A month starting on Wednesday (4) gets 3 zeros, followed by
        // the days 1 to getActualMaximum, such as 1 to 30.
        for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
            days.add(0);
        }
        for (int i = 1; i <= month.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            days.add(i);
        }
        // The marks belong to the old month; changeMonth reloads them right after this call.
        fullDates.clear();
        dateAdapter.notifyDataSetChanged();
    }

    private void showTotal() {
        // Adds up in fen, as a long, the prices of the loaded slots whose ids are selected, then
        // shows the sum in yuan. With nothing selected it shows 0.
        long total = 0;
        for (GetMeetingroomArrangeInfo.DataBean bean : times) {
            if (selectedIds.contains(bean.getId())) {
                total += bean.getPrice();
            }
        }
        totalPricesText.setText("合计：¥" + PriceSubstringUtil.fenToYuan(total));
    }

    @SuppressLint("CheckResult")
    private void getMeetingroomList() {
        showLoading();
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMeetingroomList()
                .compose(RxUtil.<GetMeetingroomListInfo>rxSchedulerHelper())
                .subscribe(new Consumer<GetMeetingroomListInfo>() {
                    @Override
                    public void accept(GetMeetingroomListInfo info) {
                        dismissLoading();
                        // A failed status shows the server's error message and adds no tabs.
                        if (!info.isStatus()) {
                            showError(info.getError_msg());
                            return;
                        }
                        // rooms is replaced rather than filled, and the tab listener reads
                        // positions from this list.
                        rooms = info.getData();
                        if (rooms.isEmpty()) {
                            Util.showTextToast(App.INSTANCE, "暂无可预订的场地");
                        }
                        // Adding the first tab selects it, which loads that room.
                        for (GetMeetingroomListInfo.DataBean room : rooms) {
                            roomTabs.addTab(roomTabs.newTab().setText(room.getName()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PlaceBookingActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getMeetingroomDetail() {
        // The room is captured so that an answer for a room the user has already left is dropped.
        // The date sent is whatever day is selected at call time.
        final int shownRoom = roomId;
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMeetingroomDetail(shownRoom, selectedDate)
                .compose(RxUtil.<GetMeetingroomDetailInfo>rxSchedulerHelper())
                .subscribe(new Consumer<GetMeetingroomDetailInfo>() {
                    @Override
                    public void accept(GetMeetingroomDetailInfo info) {
                        if (shownRoom != roomId) {
                            return;
                        }
                        if (!info.isStatus()) {
                            showError(info.getError_msg());
                            return;
                        }
                        GetMeetingroomDetailInfo.DataBean room = info.getData();
                        // The labels are built here with Chinese prefixes and a unit around the
                        // server values.
                        roomNameText.setText(room.getName());
                        roomAddressText.setText("地址：" + room.getAddress());
                        roomCapacityText.setText("可容纳：" + room.getCapacity() + "人");
                        roomDescText.setText(room.getDesc());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PlaceBookingActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getMeetingroomArrangeMonth() {
        // Without a chosen room there is nothing to ask for.
        if (roomId == -1) {
            return;
        }
        // The month text and the room are captured now, so they can be compared with the live
        // state when the answer arrives.
        final String shownMonth = monthFormat.format(month.getTime());
        final int room = roomId;
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMeetingroomArrangeMonth(room, shownMonth)
                .compose(RxUtil.<GetMeetingroomArrangeMonthInfo>rxSchedulerHelper())
                .subscribe(new Consumer<GetMeetingroomArrangeMonthInfo>() {
                    @Override
                    public void accept(GetMeetingroomArrangeMonthInfo info) {
                        // A late answer for a month or room no longer shown is dropped.
                        if (!info.isStatus() || !shownMonth.equals(monthFormat.format(month.getTime())) || room != roomId) {
                            return;
                        }
                        // The new marks replace the old set, so days that are no longer full open
                        // up again.
                        fullDates.clear();
                        for (GetMeetingroomArrangeMonthInfo.DataBean day : info.getData()) {
                            if (day.isIs_full()) {
                                fullDates.add(day.getDate());
                            }
                        }
                        dateAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors only show a toast, and the calendar keeps whatever marks it had.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PlaceBookingActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getMeetingroomArrange() {
        // Clearing comes first, so the slot grid, the choice and the total reset at once on every
        // room, day or month change. This happens even when no request follows because no room is
        // chosen yet.
        selectedIds.clear();
        times.clear();
        timeAdapter.notifyDataSetChanged();
        showTotal();
        if (roomId == -1) {
            return;
        }
        // Date and room are captured so that a late answer for another day or room is ignored.
        final String date = selectedDate;
        final int room = roomId;
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getMeetingroomArrange(room, date)
                .compose(RxUtil.<GetMeetingroomArrangeInfo>rxSchedulerHelper())
                .subscribe(new Consumer<GetMeetingroomArrangeInfo>() {
                    @Override
                    public void accept(GetMeetingroomArrangeInfo info) {
                        // A failed status is also dropped without a message, which leaves the grid
                        // empty.
                        if (!info.isStatus() || !date.equals(selectedDate) || room != roomId) {
                            return;
                        }
                        // times is cleared again, because an earlier answer may already have
                        // filled it; otherwise the same slots could appear twice.
                        times.clear();
                        times.addAll(info.getData());
                        timeAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PlaceBookingActivity.this));
                    }
                });
    }

    /** Books the chosen slots; the order is then paid on SelectPayStyleActivity. */
    @SuppressLint("CheckResult")
    private void bookingMeetingroom() {
        // selectedIds holds only slots of the shown room and day, because every reload clears it.
        if (selectedIds.isEmpty()) {
            Util.showTextToast(App.INSTANCE, "请选择预订时段");
            return;
        }
        showLoading("提交中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .bookingMeetingroom(roomId, TextUtils.join(",", selectedIds))
                .compose(RxUtil.<BookingMeetingroomInfo>rxSchedulerHelper())
                .subscribe(new Consumer<BookingMeetingroomInfo>() {
                    @Override
                    public void accept(BookingMeetingroomInfo info) {
                        dismissLoading();
                        if (!info.isStatus()) {
                            showError(info.getError_msg());
                            return;
                        }
                        BookingMeetingroomInfo.DataBean order = info.getData();
                        // Month and day are reloaded before leaving, so the new booking shows as
                        // booked or full on return. The reload also clears the slot choice.
                        getMeetingroomArrangeMonth();
                        getMeetingroomArrange();
                        // The price is passed to the payment screen already converted from fen to
                        // yuan text. The result comes back through onActivityResult under
                        // REQUEST_PAY.
                        startActivityForResult(new Intent(PlaceBookingActivity.this, SelectPayStyleActivity.class)
                                .putExtra("meeting_room", order.getMeeting_room())
                                .putExtra("order_id", order.getOrder_id())
                                .putExtra("goods_price", PriceSubstringUtil.fenToYuan(order.getTotal_price()))
                                .putExtra("type", TYPE_MEETING_ROOM), REQUEST_PAY);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PlaceBookingActivity.this));
                    }
                });
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    /**
     * Neither callback needs any action on this screen.
     */
    @Override
    public void showSuccess(String msg) {
    }

    @Override
    public void tokenFailed() {
    }
}
