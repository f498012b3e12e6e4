/*
 * Same C2D_MESSAGE permission string, exposed for code in the resources package.
 */
package jp.co.telsavik.mankai.resources;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="jp.co.telsavik.mankai.permission.C2D_MESSAGE";
    }
}
