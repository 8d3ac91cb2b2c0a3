/*
 * Function object that takes a new String value, stores it in valueState and then saves it through
 * SettingStore.save together with its id and Setting.
 */
package unnamed;

import app.galnezo.extensions.Setting;

public final class SettingSaver extends h23 implements s13 {
   final String id;
   final Setting setting;
   final hx5 valueState;

   @Override
   public Object invoke(Object value) {
      // A non-String argument fails the cast. A successful call always returns cu9.a.
      this.invoke((String)value);
      return cu9.a;
   }

   public SettingSaver(String id, Setting setting, hx5 valueState) {
      super(1, CoroutineUtils.class, "save", "SettingRow$save(Ljava/lang/String;Lapp/galnezo/extensions/Setting;Landroidx/compose/runtime/MutableState;Ljava/lang/String;)V", 0);
      this.id = id;
      this.setting = setting;
      this.valueState = valueState;
   }

   public final void invoke(String newValue) {
      String key = this.id;
      Setting setting = this.setting;
      hx5 mutableState = this.valueState;
      kq5 modifier = SettingRowStyles.modifier;
      // The state is set before the save, so it already holds the new value even if the save
      // throws.
      mutableState.setValue(newValue);
      SettingStore.save(key, setting, newValue);
   }
}
