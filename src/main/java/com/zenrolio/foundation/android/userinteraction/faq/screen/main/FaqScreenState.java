/*
 * Defines the states of an FAQ screen, each a Parcelable wrapper around one int index, so a state
 * can be saved into a Bundle and rebuilt later. Every subclass has the same shape: it passes its
 * index to the base constructor, keeps its own copy in a field, returns that copy from getIndex,
 * writes only that int to the parcel, and has a nested creator that reads the int back into a new
 * instance of the same subclass. The parcel carries no type tag of its own, so which subclass
 * comes back depends on which CREATOR reads the data.
 */
package com.zenrolio.foundation.android.userinteraction.faq.screen.main;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.parcelize.Parcelize;

/**
 * The only way to extend this class is the marker-taking constructor, which the nested states call
 * with null.
 */
public abstract class FaqScreenState implements Parcelable {

  /**
   * Filled by the base constructor but not read by any subclass, since each subclass overrides
   * getIndex with its own field.
   */
  private final int index;

  public int getIndex() {
    return index;
  }

  private FaqScreenState(int index) {
    this.index = index;
  }

  /**
   * The marker argument is ignored; it only forwards the index to the private constructor.
   */
  public FaqScreenState(int index, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this(index);
  }

  /**
   * Round trip example: new FirstState(3) writes 3, and FirstStateCreator reads 3 and returns a
   * new FirstState whose getIndex is 3.
   */
  @Parcelize
  public static final class FirstState extends FaqScreenState {
    /**
     * Parcelable requires a public static CREATOR field, which is looked up by reflection when
     * this type is unparcelled.
     */
    public static final Parcelable.Creator<FirstState> CREATOR = new FirstStateCreator();

    /**
     * Holds the same value as the base index; the other states use differently named fields for
     * the same purpose.
     */
    private final int index3;

    public FirstState(int index3) {
      super(index3, null);
      this.index3 = index3;
    }

    @Override
    public int getIndex() {
      return index3;
    }

    /**
     * Returns 0 because the parcel holds only an int and no file descriptors.
     */
    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Writes exactly one int, so createFromParcel must read exactly one int in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(index3);
    }

    public static final class FirstStateCreator implements Parcelable.Creator<FirstState> {
      @Override
      public final FirstState createFromParcel(Parcel parcel) {
        return new FirstState(parcel.readInt());
      }

      /**
       * Used when an array of these states is unparcelled; it returns an array whose slots are all
       * null.
       */
      @Override
      public final FirstState[] newArray(int size) {
        return new FirstState[size];
      }
    }
  }

  /**
   * Same layout as FirstState, with the value kept in index4.
   */
  @Parcelize
  public static final class SecondState extends FaqScreenState {
    public static final Parcelable.Creator<SecondState> CREATOR = new SecondStateCreator();

    private final int index4;

    public SecondState(int index4) {
      super(index4, null);
      this.index4 = index4;
    }

    @Override
    public int getIndex() {
      return index4;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(index4);
    }

    public static final class SecondStateCreator implements Parcelable.Creator<SecondState> {
      @Override
      public final SecondState createFromParcel(Parcel parcel) {
        return new SecondState(parcel.readInt());
      }

      @Override
      public final SecondState[] newArray(int size) {
        return new SecondState[size];
      }
    }
  }

  /**
   * Same layout as FirstState, with the value kept in index2.
   */
  @Parcelize
  public static final class ThirdState extends FaqScreenState {
    public static final Parcelable.Creator<ThirdState> CREATOR = new ThirdStateCreator();

    private final int index2;

    public ThirdState(int index2) {
      super(index2, null);
      this.index2 = index2;
    }

    @Override
    public int getIndex() {
      return index2;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(index2);
    }

    public static final class ThirdStateCreator implements Parcelable.Creator<ThirdState> {
      @Override
      public final ThirdState createFromParcel(Parcel parcel) {
        return new ThirdState(parcel.readInt());
      }

      @Override
      public final ThirdState[] newArray(int size) {
        return new ThirdState[size];
      }
    }
  }

  /**
   * Same layout as FirstState, with the value kept in index5.
   */
  @Parcelize
  public static final class FourthState extends FaqScreenState {
    public static final Parcelable.Creator<FourthState> CREATOR = new FourthStateCreator();

    private final int index5;

    public FourthState(int index5) {
      super(index5, null);
      this.index5 = index5;
    }

    @Override
    public int getIndex() {
      return index5;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(index5);
    }

    public static final class FourthStateCreator implements Parcelable.Creator<FourthState> {
      @Override
      public final FourthState createFromParcel(Parcel parcel) {
        return new FourthState(parcel.readInt());
      }

      @Override
      public final FourthState[] newArray(int size) {
        return new FourthState[size];
      }
    }
  }

  /**
   * Same layout as FirstState, with the value kept in index7.
   */
  @Parcelize
  public static final class FifthState extends FaqScreenState {
    public static final Parcelable.Creator<FifthState> CREATOR = new FifthStateCreator();

    private final int index7;

    public FifthState(int index7) {
      super(index7, null);
      this.index7 = index7;
    }

    @Override
    public int getIndex() {
      return index7;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(index7);
    }

    public static final class FifthStateCreator implements Parcelable.Creator<FifthState> {
      @Override
      public final FifthState createFromParcel(Parcel parcel) {
        return new FifthState(parcel.readInt());
      }

      @Override
      public final FifthState[] newArray(int size) {
        return new FifthState[size];
      }
    }
  }

  /**
   * Same layout as FirstState, with the value kept in index8.
   */
  @Parcelize
  public static final class SixthState extends FaqScreenState {
    public static final Parcelable.Creator<SixthState> CREATOR = new SixthStateCreator();

    private final int index8;

    public SixthState(int index8) {
      super(index8, null);
      this.index8 = index8;
    }

    @Override
    public int getIndex() {
      return index8;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(index8);
    }

    public static final class SixthStateCreator implements Parcelable.Creator<SixthState> {
      @Override
      public final SixthState createFromParcel(Parcel parcel) {
        return new SixthState(parcel.readInt());
      }

      @Override
      public final SixthState[] newArray(int size) {
        return new SixthState[size];
      }
    }
  }

  /**
   * Same layout as FirstState, with the value kept in index6; for example, new SeventhState(0)
   * comes back from the parcel as SeventhState(0).
   */
  @Parcelize
  public static final class SeventhState extends FaqScreenState {
    public static final Parcelable.Creator<SeventhState> CREATOR = new SeventhStateCreator();

    private final int index6;

    public SeventhState(int index6) {
      super(index6, null);
      this.index6 = index6;
    }

    @Override
    public int getIndex() {
      return index6;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(index6);
    }

    public static final class SeventhStateCreator implements Parcelable.Creator<SeventhState> {
      @Override
      public final SeventhState createFromParcel(Parcel parcel) {
        return new SeventhState(parcel.readInt());
      }

      @Override
      public final SeventhState[] newArray(int size) {
        return new SeventhState[size];
      }
    }
  }
}
