/*
 * Holds immutable inset values for a viewer: a Pad of four edge sizes, and a Layout pairing a Pad
 * with left and right cutout values. Both classes compare, hash and print by field value, so
 * instances built from equal numbers act as the same map key.
 */
package com.zalrara.app;

public final class ViewerInsets {
  public static final class Layout {
    public final Pad pad;
    public final int cutoutLeft;
    public final int cutoutRight;

    /**
     * The pad must be non-null, because equals and hashCode call methods on it.
     */
    public Layout(Pad pad, int cutoutLeft, int cutoutRight) {
      this.pad = pad;
      this.cutoutLeft = cutoutLeft;
      this.cutoutRight = cutoutRight;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Layout)) return false;

      Layout layout = (Layout) other;
      if (!this.pad.equals(layout.pad)) return false;
      if (this.cutoutLeft != layout.cutoutLeft) return false;
      return this.cutoutRight == layout.cutoutRight;
    }

    @Override
    public final int hashCode() {
      // Folds fields as (pad*31 + cutoutLeft)*31 + cutoutRight; pad hash 1, left 2, right 3 gives
      // 1026.
      return Integer.hashCode(this.cutoutRight) + ((Integer.hashCode(this.cutoutLeft) + (this.pad.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
      return "Layout(pad=" + this.pad + ", cutoutLeft=" + this.cutoutLeft + ", cutoutRight=" + this.cutoutRight + ')';
    }
  }

  public static final class Pad {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * Arguments run left, top, right, bottom, which differs from the field declaration order.
     */
    public Pad(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Pad)) return false;

      Pad pad = (Pad) other;
      if (this.left != pad.left) return false;
      if (this.top != pad.top) return false;
      if (this.right != pad.right) return false;
      return this.bottom == pad.bottom;
    }

    @Override
    public final int hashCode() {
      // Left 1, top 2, right 3, bottom 4 hashes to ((1*31+2)*31+3)*31+4 = 31810.
      return Integer.hashCode(this.bottom) + ((Integer.hashCode(this.right) + ((Integer.hashCode(this.top) + (Integer.hashCode(this.left) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
      return "Pad(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ')';
    }
  }
}
