package base;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * The point the screens slide their tabs with. Tween type 1 moves x, type 3 moves x and y.
 */
public class Point {

    private float x, y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public static class Accessor implements TweenAccessor<Point> {

        @Override
        public int getValues(Point p, int type, float[] values) {
            values[0] = p.x;
            values[1] = p.y;
            return type == 3 ? 2 : 1;
        }

        @Override
        public void setValues(Point p, int type, float[] values) {
            p.x = values[0];
            if (type == 3)
                p.y = values[1];
        }
    }
}
