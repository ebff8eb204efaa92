/*
 * Builds a legend in code: a full-width legend image strip above a row of black RAIN, MIX and SNOW
 * labels aligned start, center and end. Every constructor calls the same init, so the view is
 * built the same way from code or from XML attributes. The image and labels are public fields, so
 * callers can change them after construction.
 */
package com.fenbevex.newsapps.view.radar;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fenbevex.newsapps.R;

public class RadarLegendView extends LinearLayout
{
  public ImageView legendImage;
  public AppCompatTextView leftText;
  public AppCompatTextView middleText;
  public AppCompatTextView rightText;

  public RadarLegendView( Context context )
  {
    super(context);
    init();
  }

  public RadarLegendView( Context context, AttributeSet attrs )
  {
    super(context, attrs);
    init();
  }

  public RadarLegendView( Context context, AttributeSet attrs, int defStyleAttr )
  {
    super(context, attrs, defStyleAttr);
    init();
  }

  public RadarLegendView( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes )
  {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    // Vertical orientation stacks the image above the row of labels that addTextViews appends.
    this.setOrientation( VERTICAL );

    legendImage = new ImageView( getContext() );
    legendImage.setImageDrawable( ContextCompat.getDrawable(this.getContext(), R.drawable.legend) );
    // FIT_XY stretches the drawable to fill the full width and the fixed height below.
    legendImage.setScaleType(ImageView.ScaleType.FIT_XY);

    // The height of 20 is in raw pixels, not dp, so the strip's physical height changes with
    // screen density.
    LayoutParams imageParams = new LayoutParams( LayoutParams.MATCH_PARENT, 20 );
    this.addView( legendImage, imageParams );

    int blackColor = ContextCompat.getColor( this.getContext(), android.R.color.black );

    leftText = new AppCompatTextView( this.getContext() );
    leftText.setTextColor( blackColor );
    String left = "RAIN";
    leftText.setText(left);
    setAlignmentForTextView(leftText, TEXT_ALIGNMENT_VIEW_START);

    middleText = new AppCompatTextView( this.getContext() );
    middleText.setTextColor( blackColor );
    String middle = "MIX";
    middleText.setText(middle);
    setAlignmentForTextView(middleText, TEXT_ALIGNMENT_CENTER);

    rightText = new AppCompatTextView( this.getContext() );
    rightText.setTextColor( blackColor );
    String right = "SNOW";
    rightText.setText(right);
    setAlignmentForTextView(rightText, TEXT_ALIGNMENT_VIEW_END);

    addTextViews();
  }

  /**
   * setTextAlignment exists only from API 17; older versions receive the same int through
   * setGravity.
   */
  private void setAlignmentForTextView( TextView textView, int alignment ) {
    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
      textView.setTextAlignment(alignment);
    } else {
      textView.setGravity( alignment );
    }
  }

  private void addTextViews() {

    // The weight sum equals the number of labels, and each label gets weight 1, so the three
    // labels share the row width equally.
    TextView[] views = new TextView[] { leftText, middleText, rightText };

    LinearLayout rowContainer = new LinearLayout( getContext() );
    rowContainer.setOrientation( HORIZONTAL );
    rowContainer.setWeightSum( views.length );

    for ( TextView view : views ) {
      // A fresh LayoutParams is built for each label, so no params object is shared between
      // children.
      rowContainer.addView( view, textViewContainerParams() );
    }

    // Added after the image, so the row sits beneath the legend strip.
    addView( rowContainer, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );
  }

  private LayoutParams textViewContainerParams() {
    LayoutParams textParams = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
    textParams.gravity = Gravity.CENTER;
    textParams.weight = 1;
    return textParams;
  }


}
