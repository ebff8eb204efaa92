/*
 * Binds hourly forecasts into rows showing the hour, temperature, precipitation chance and a
 * condition icon, capped at 24 rows. A scroll listener, registered while the adapter is attached
 * to a RecyclerView, watches which forecast is first on screen. It reports through
 * OnDayChangedListener whenever that forecast's day differs from the last one reported. The
 * constructor reports the first forecast's day at once, so the listener hears a day before any
 * scrolling.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.weather.HourlyForecast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * A RecyclerView adapter for {@link HourlyForecast}
 */
public class HourlyWeatherRecyclerAdapter extends RecyclerView.Adapter<HourlyWeatherRecyclerAdapter.HourlyWeatherViewHolder> {

    public List<HourlyForecast> hourlyWeather;
    private OnDayChangedListener mDayChangedListener;
    private String currentDay;
    private DateFormat hourTimeFormat = new SimpleDateFormat("hh aa");
    /**
     * Upper bound on rows: getItemCount returns the smaller of the list size and 24, so a 48-entry
     * list shows only its first 24.
     */
    private final int MAX_HOURS = 24;
    private final RecyclerView.OnScrollListener mDayScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if(recyclerView.getChildCount() == 0) {
                return;
            }
            // The first child is the topmost laid-out row. Its adapter position is NO_POSITION
            // while adapter data is changing, and the bounds check keeps get() from throwing.
            int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            if(position == RecyclerView.NO_POSITION || position >= hourlyWeather.size()) {
                return;
            }

            String day = hourlyWeather.get(position).getDay();

            // Only a change of day notifies, so scrolling within one day fires nothing. Moving the
            // first visible row from a Monday entry to a Tuesday entry fires dayChangedTo once,
            // with Tuesday's value.
            if(!day.equals(currentDay)) {
               currentDay = day;
               mDayChangedListener.dayChangedTo(currentDay);
            }
        }
    };

    public static class HourlyWeatherViewHolder extends RecyclerView.ViewHolder {
        public TextView hourTextView;
        public TextView tempTextView;
        public TextView chanceOfPrecipitationTextView;
        public ImageView conditionImage;

        public HourlyWeatherViewHolder(View itemView) {
            super(itemView);

            chanceOfPrecipitationTextView = (TextView)itemView.findViewById(R.id.chance_of_rain_txt);
            tempTextView = (TextView)itemView.findViewById(R.id.hour_temp_txt);
            conditionImage = (ImageView)itemView.findViewById(R.id.hour_condition_image);
            hourTextView = (TextView)itemView.findViewById(R.id.hour_txt);
        }
    }

    public HourlyWeatherRecyclerAdapter(List<HourlyForecast> hourlyWeather, OnDayChangedListener listener) {
        super();
        this.hourlyWeather = hourlyWeather;
        // An empty list starts with an empty-string day. The listener must be non-null, because it
        // is called right away.
        this.currentDay = hourlyWeather.size() > 0 ? hourlyWeather.get(0).getDay() : "";
        this.mDayChangedListener = listener;
        this.mDayChangedListener.dayChangedTo(currentDay);
        setHasStableIds(true);
    }

    @Override
    public HourlyWeatherRecyclerAdapter.HourlyWeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hour_weather_view, parent, false);

        HourlyWeatherViewHolder vh = new HourlyWeatherViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(HourlyWeatherRecyclerAdapter.HourlyWeatherViewHolder holder, int position) {
        HourlyForecast forecast = hourlyWeather.get(position);

        String precipText = forecast.getPop() + "%";
        holder.chanceOfPrecipitationTextView.setText(precipText);

        String tempText = forecast.getTemp() + "\u00B0";
        holder.tempTextView.setText(tempText);

        String imageUrl = forecast.getIcon();
        Glide.with(holder.conditionImage).load(imageUrl).into(holder.conditionImage);


        String hourText = getTimeStringForTime(forecast.getTime());
        holder.hourTextView.setText(hourText);
    }

    private boolean isNight(String time) {
        return isBefore6AM(time) || isAfter6PM(time);
    }

    private boolean isBefore6AM(String time) {
        int hour = hourFromTimeString(time);
        String meridiem = meridiemFromTimeString(time);

        boolean before6AM = (hour < 6 || hour == 12) && meridiem.equalsIgnoreCase("am");

        if(before6AM) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isAfter6PM(String time) {
        int hour = hourFromTimeString(time);
        String meridiem = meridiemFromTimeString(time);

        boolean after6PM = (hour > 6 && hour < 12) && meridiem.equalsIgnoreCase("pm");

        if(after6PM) {
            return true;
        } else {
            return false;
        }
    }

    private String meridiemFromTimeString(String time) {
        int length = time.length();
        String meridiem = time.substring(length - 2, length);
        return meridiem;
    }

    private int hourFromTimeString(String time) {
        String timeParts[] = time.split(":");
        String hourString = timeParts[0];
        int hour = Integer.parseInt(hourString);

        return hour;
    }

    /**
     * Builds the hour label from the text around the first colon. A leading zero is dropped from
     * the hour, and the first two characters after the colon (the minutes) are discarded, so
     * 07:00PM gives "7 PM". Input without a colon throws ArrayIndexOutOfBoundsException.
     */
    private String getTimeStringForTime(String time) {
        String timeParts[] = time.split(":");
        String hour = timeParts[0];
        String hourTens = hour.length() == 2 && hour.charAt(0) == '0' ? "" + hour.charAt(1): hour;

        String meridiem = timeParts[1].substring(2);

        return hourTens + " " + meridiem;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Adding here and removing in onDetachedFromRecyclerView means day tracking runs only
        // while attached. The listener is therefore not left on a RecyclerView the adapter has
        // left.
        recyclerView.addOnScrollListener(mDayScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(mDayScrollListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        int count = hourlyWeather.size();
        return count > MAX_HOURS ? MAX_HOURS : count;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id declared in the constructor.
        return position;
    }

    /**
     * Receives the day string of the first visible forecast: once from the constructor, then on
     * each change of day during scrolling.
     */
    public interface OnDayChangedListener {
        void dayChangedTo(String day);
    }
}
