/*
 * Base for a horizontal row of items. paint asks the subclass for each item's size through
 * updateSize, then lets drawItem paint that item in its own clipped and translated cell, so
 * drawItem always draws from 0, 0. A selection change invalidates the whole widget rectangle.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A row of items laid out left to right inside the rectangle x, y, w, h.
 */
public abstract class Widget {

	public int x, y, w, h;

	/** itemCount is set by the subclass, the sizes by updateSize for the item being laid out */
	public int itemCount, itemWidth, itemHeight, slotHeight, maxWidth;

	/**
	 * Neither id nor owner is kept: nothing reads them.
	 */
	public Widget(int x, int y, int w, int h, int id, Object owner) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public abstract void updateSize(int i, boolean anchored);

	public abstract void drawItem(int i, Graphics g, int cw, int ch);

	public abstract boolean handleInput(GameMidlet midlet);

	public abstract void releaseResources();

	public void onSelectionChanged(GameMidlet midlet) {
		midlet.invalidateRect(x, y, w, h);
	}

	/**
	 * Each item gets a cell of min(itemWidth, maxWidth) by slotHeight, drawn translated to the
	 * cell and clipped to it and to the widget.
	 */
	public void paint(Graphics g) {
		// The caller's clip is saved because clipRect only narrows it, and it must be restored
		// before each item.
		final int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		for (int i = 0, left = x; i < itemCount; i++) {
			updateSize(i, false);
			// An item 30 px wide with maxWidth 20 gets a 20 px cell.
			int cellW = Math.min(itemWidth, maxWidth);
			g.clipRect(x, y, w, h);
			// Intersecting with both the widget and the cell cuts off items that run past the
			// widget's right edge.
			g.clipRect(left, y, cellW, slotHeight);
			g.translate(left, y);
			drawItem(i, g, cellW, slotHeight);
			// The translation is undone before setClip, since the saved clip is in untranslated
			// coordinates.
			g.translate(-left, -y);
			g.setClip(cx, cy, cw, ch);
			// Items past the widget's width are still laid out but end up fully clipped.
			left += cellW;
		}
	}
}
