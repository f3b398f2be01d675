// Stand-in replacement of the newx framework, written from the app's calls.
package newx.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class UIUtils {

	public static <H> H findView(Activity activity, Class<H> holderClass) {
		return bind(activity.getWindow().getDecorView(), holderClass);
	}

	public static <H> H findView(Activity activity, View root, Class<H> holderClass) {
		return bind(root, holderClass);
	}

	/**
	 * A new holder whose fields are each set to the view under root whose id has the field's
	 * name; a field with no such id stays null.
	 */
	public static <H> H bind(View root, Class<H> holderClass) {
		Context context = root.getContext();
		try {
			Constructor<H> c = holderClass.getDeclaredConstructor();
			c.setAccessible(true);
			H holder = c.newInstance();
			for (Field f : holderClass.getDeclaredFields()) {
				int id = id(context, f.getName());
				if (id != 0 && !f.isSynthetic() && !Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					f.set(holder, root.findViewById(id));
				}
			}
			return holder;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static void onClick(Activity activity, String[] names, View.OnClickListener listener) {
		onClick(activity, activity.getWindow().getDecorView(), names, listener);
	}

	public static void onClick(Activity activity, View root, String[] names, View.OnClickListener listener) {
		for (String name : names) {
			root.findViewById(id(activity, name)).setOnClickListener(listener);
		}
	}

	public static int getScreenW(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenH(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	private static int id(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
