/*
 * Grid cell view that inflates its own layout when constructed, keeps the image and text children
 * it finds, and fills them from display.
 */
package soldatia.com.learnerspermit.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import soldatia.com.learnerspermit.R;

public class GridItemView extends FrameLayout {

	private ImageView img;
	private TextView txt;

	public GridItemView(Context context) {
		super(context);

		// Passing this as root attaches the inflated layout as a child, so the lookups below can
		// reach both views.
		LayoutInflater.from(context).inflate(R.layout.goto_item_list, this);

		img = (ImageView) getRootView().findViewById(R.id.img);
		txt = (TextView) getRootView().findViewById(R.id.text);
	}

	public void display(Bitmap drawable, String text, boolean isCheckBoxGone) {
		img.setImageBitmap(drawable);
		txt.setText(text);
		display(isCheckBoxGone);
	}

	public void display(boolean isCheckBoxGone) {
	}
}
