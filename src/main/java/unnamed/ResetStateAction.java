/*
 * No-argument action that updates a shared mutable state and then runs a wrapped action, with the
 * kind byte choosing the variant. Most kinds set the state to false and then run the action. Kind
 * 1 sets it to null instead, kind 0 also registers an account afterwards, and kind 16 only reads
 * the state and runs the action when the state is false. Because the write comes first, the action
 * always sees the reset value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
  /**
   * Selects the branch in invoke. Kinds 2 to 15 and 17 to 23 behave the same as any other unlisted
   * value: reset to false, then run.
   */
  public final byte kind;
  public final Function0 action;
  public final MutableState flag;

  public ResetStateAction(Function0 action, MutableState flag, byte kind) {
    this.kind = kind;
    this.action = action;
    this.flag = flag;
  }

  @Override
  public final Object invoke() {
    MutableState flag = this.flag;
    switch (this.kind) {
      // After the reset and the action, kind 0 passes ServiceLocator.current() to
      // SessionManager.addAccount, so the account step always follows the wrapped action.
      case 0:
        Boolean value = Boolean.FALSE;
        flag.setValue(value);
        action.invoke();
        // Reading the field forces class initialization.
        LoginFlow loginFlow = SessionManager.loggedIn;
        SessionManager.addAccount(ServiceLocator.current());
        return Unit.INSTANCE;
      case 1:
        // Kind 1 stores null, not false, so any later reader of this state must accept a null
        // value.
        flag.setValue(null);
        action.invoke();
        return Unit.INSTANCE;
      case 2:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 3:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 4:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 5:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 6:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 7:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 8:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 9:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 10:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 11:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 12:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 13:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 14:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 15:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 16:
        // Kind 16 only reads the state: the action runs when it holds false and is skipped when it
        // holds true. The cast and unboxing require a non-null Boolean.
        if (!((Boolean) flag.getValue()).booleanValue()) {
          action.invoke();
        }
        return Unit.INSTANCE;
      case 17:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 18:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 19:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 20:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 21:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 22:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      case 23:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
      // Every kind not listed, including negative bytes, takes this same reset-then-run path.
      default:
        flag.setValue(Boolean.FALSE);
        action.invoke();
        return Unit.INSTANCE;
    }
  }
}
