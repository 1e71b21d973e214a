/*
 * Builds the six pages of the sheet's ViewPager from one shared layout. Each page inflates
 * bottomsheet_add_viewpager_adapter, binds the fragment's ScanViewModel, and then shows just one
 * of five sections with its own description text. Pages 0 to 4 show, in order, the Bluetooth
 * section, layoutBrewLast, layoutThird, layoutThermometer and constraintViewpagerFinal, while page
 * 5 keeps the visibilities set in the layout. Some pages attach listeners that act on the fragment
 * and view model: the scan button, a number picker seeded from sleepTime, and the two support
 * options. The root view returned for each page also serves as its key, and isViewFromObject and
 * destroyItem rely on that.
 */
package app.devices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import app.binding.AbstractHydroDetailBinding;
import app.binding.AddBrewBinding;

import com.raldalia.hydro.R;

/**
 * Must be attached to a ViewPager only after fragment.viewModel has been set, because
 * instantiateItem reads it for every page and throws when it is null.
 */
public final class SheetPagerAdapter extends PagerAdapter {
    /**
     * Holds the binding of the page created most recently, not of the page on screen. ViewPager
     * also creates neighbouring pages, so this field is overwritten as the user swipes, and code
     * that reads it later may see another page's views.
     */
    public AbstractHydroDetailBinding binding;
    /**
     * The sheet whose viewModel, strings, backgrounds and constraintLayout field the pages read
     * and write. Each page reads fragment.viewModel afresh instead of keeping its own copy.
     */
    public final AddBrewSheet fragment;

    public SheetPagerAdapter(AddBrewSheet fragment2) {
        this.fragment = fragment2;
    }

    /**
     * Every call inflates a new copy of the layout, so pages never share views or listeners. Each
     * of pages 0 to 4 sets the visibility of all five sections because the same layout holds every
     * section.
     */
    @Override
    public final Object instantiateItem(ViewGroup collection, int position) {
        ba.i_2.w("collection", collection);
        LayoutInflater from = LayoutInflater.from(this.fragment.getContext());
        // Inflated without attaching to the parent because the root is added to collection at the
        // end. Adding a view that already has a parent would throw IllegalStateException.
        androidx.databinding.o_2 inflated = androidx.databinding.DataBindingUtil.inflate(from, R.layout.bottomsheet_add_viewpager_adapter, collection, false);
        ba.i_2.v("inflate(...)", inflated);
        // The result is cast here to AbstractHydroDetailBinding and below to AddBrewBinding, so a
        // layout that produced another binding class would throw ClassCastException.
        AbstractHydroDetailBinding abstractHydroDetailBinding = (AbstractHydroDetailBinding) inflated;
        this.binding = abstractHydroDetailBinding;
        ScanViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            AddBrewBinding bindingImpl = (AddBrewBinding) abstractHydroDetailBinding;
            // The view model reaches the binding in two ways: through l(9, viewModel) and through
            // the direct field write that follows. After that, the 512 bit of mDirtyFlags is set.
            bindingImpl.l(9, viewModel);
            bindingImpl.viewModel = viewModel;
            // mDirtyFlags is changed while holding the binding's own monitor, so other updates
            // synchronized on the same binding cannot interleave with this read-modify-write of
            // the flags.
            synchronized (bindingImpl) {
                bindingImpl.mDirtyFlags |= 512;
            }
            bindingImpl.c(3);
            bindingImpl.j();
            androidx.databinding.o_2 currentBinding = this.binding;
            if (currentBinding == null) {
                ba.i_2.M0("binding");
                throw null;
            }
            Fragment parentFragment = this.fragment.getParentFragment();
            // A sheet with no parent fragment passes null here; otherwise it passes the parent's
            // view lifecycle owner, not this fragment's.
            currentBinding.k(parentFragment != null ? parentFragment.getViewLifecycleOwner() : null);
            AddBrewSheet addBrewSheet = this.fragment;
            // Visibility 0 is View.VISIBLE and 8 is View.GONE. Each case from 0 to 4 sets all five
            // sections so exactly one stays visible; for example, position 3 leaves only
            // layoutThermometer showing.
            switch (position) {
                case 0:
                    AbstractHydroDetailBinding abstractHydroDetailBinding2 = this.binding;
                    if (abstractHydroDetailBinding2 != null) {
                        // Page 0 hides the other four sections, shows constraintViewpagerBluetooth
                        // and sets the BLE description text.
                        abstractHydroDetailBinding2.layoutBrewLast.setVisibility(8);
                        AbstractHydroDetailBinding abstractHydroDetailBinding3 = this.binding;
                        if (abstractHydroDetailBinding3 != null) {
                            abstractHydroDetailBinding3.layoutThird.setVisibility(8);
                            AbstractHydroDetailBinding abstractHydroDetailBinding4 = this.binding;
                            if (abstractHydroDetailBinding4 != null) {
                                abstractHydroDetailBinding4.layoutThermometer.setVisibility(8);
                                AbstractHydroDetailBinding abstractHydroDetailBinding5 = this.binding;
                                if (abstractHydroDetailBinding5 != null) {
                                    abstractHydroDetailBinding5.constraintViewpagerBluetooth.setVisibility(0);
                                    AbstractHydroDetailBinding abstractHydroDetailBinding6 = this.binding;
                                    if (abstractHydroDetailBinding6 != null) {
                                        abstractHydroDetailBinding6.constraintViewpagerFinal.setVisibility(8);
                                        AbstractHydroDetailBinding abstractHydroDetailBinding7 = this.binding;
                                        if (abstractHydroDetailBinding7 != null) {
                                            ba.i_2.v("constraintViewpagerBluetooth", abstractHydroDetailBinding7.constraintViewpagerBluetooth);
                                            AbstractHydroDetailBinding abstractHydroDetailBinding8 = this.binding;
                                            if (abstractHydroDetailBinding8 != null) {
                                                String string = addBrewSheet.getString(R.string.bottomsheet_description_BLE);
                                                abstractHydroDetailBinding8.textViewFirst.setText(string);
                                                AbstractHydroDetailBinding abstractHydroDetailBinding9 = this.binding;
                                                if (abstractHydroDetailBinding9 != null) {
                                                    // Mode 2 sends this button's clicks to the default
                                                    // branch of ActionClickListener, which calls
                                                    // fragment.startScan(true).
                                                    abstractHydroDetailBinding9.buttonToggle.setOnClickListener(new ActionClickListener(addBrewSheet, 2));
                                                    break;
                                                } else {
                                                    // This branch, like the matching ones below, runs
                                                    // only when this.binding is null and ends by
                                                    // throwing, even though the field was assigned
                                                    // before the switch.
                                                    ba.i_2.M0("binding");
                                                    throw null;
                                                }
                                            } else {
                                                ba.i_2.M0("binding");
                                                throw null;
                                            }
                                        } else {
                                            ba.i_2.M0("binding");
                                            throw null;
                                        }
                                    } else {
                                        ba.i_2.M0("binding");
                                        throw null;
                                    }
                                } else {
                                    ba.i_2.M0("binding");
                                    throw null;
                                }
                            } else {
                                ba.i_2.M0("binding");
                                throw null;
                            }
                        } else {
                            ba.i_2.M0("binding");
                            throw null;
                        }
                    } else {
                        ba.i_2.M0("binding");
                        throw null;
                    }
                case 1:
                    AbstractHydroDetailBinding abstractHydroDetailBinding10 = this.binding;
                    if (abstractHydroDetailBinding10 != null) {
                        // Page 1 shows layoutBrewLast. The number picker is seeded from
                        // viewModel.sleepTime each time the page is created, so a value changed
                        // elsewhere shows up once the page is rebuilt.
                        abstractHydroDetailBinding10.layoutBrewLast.setVisibility(0);
                        AbstractHydroDetailBinding abstractHydroDetailBinding11 = this.binding;
                        if (abstractHydroDetailBinding11 != null) {
                            abstractHydroDetailBinding11.layoutThermometer.setVisibility(8);
                            AbstractHydroDetailBinding abstractHydroDetailBinding12 = this.binding;
                            if (abstractHydroDetailBinding12 != null) {
                                abstractHydroDetailBinding12.layoutThird.setVisibility(8);
                                AbstractHydroDetailBinding abstractHydroDetailBinding13 = this.binding;
                                if (abstractHydroDetailBinding13 != null) {
                                    abstractHydroDetailBinding13.constraintViewpagerBluetooth.setVisibility(8);
                                    AbstractHydroDetailBinding abstractHydroDetailBinding14 = this.binding;
                                    if (abstractHydroDetailBinding14 != null) {
                                        abstractHydroDetailBinding14.constraintViewpagerFinal.setVisibility(8);
                                        AbstractHydroDetailBinding abstractHydroDetailBinding15 = this.binding;
                                        if (abstractHydroDetailBinding15 != null) {
                                            String string2 = addBrewSheet.getString(R.string.bottomsheet_description1);
                                            abstractHydroDetailBinding15.textViewFirst.setText(string2);
                                            AbstractHydroDetailBinding abstractHydroDetailBinding16 = this.binding;
                                            if (abstractHydroDetailBinding16 != null) {
                                                ScanViewModel scanViewModel = addBrewSheet.viewModel;
                                                if (scanViewModel != null) {
                                                    int i = scanViewModel.sleepTime;
                                                    // The value is set before the listener is attached
                                                    // on the next step, so seeding the picker cannot
                                                    // reach the new listener.
                                                    abstractHydroDetailBinding16.numberPicker.setValue(i);
                                                    AbstractHydroDetailBinding abstractHydroDetailBinding17 = this.binding;
                                                    if (abstractHydroDetailBinding17 != null) {
                                                        abstractHydroDetailBinding17.numberPicker.setOnValueChangedListener(new DiscoveryCallback(3, addBrewSheet));
                                                        break;
                                                    }
                                                    ba.i_2.M0("binding");
                                                    throw null;
                                                }
                                                ba.i_2.M0("viewModel");
                                                throw null;
                                            }
                                            ba.i_2.M0("binding");
                                            throw null;
                                        }
                                        ba.i_2.M0("binding");
                                        throw null;
                                    }
                                    ba.i_2.M0("binding");
                                    throw null;
                                }
                                ba.i_2.M0("binding");
                                throw null;
                            }
                            ba.i_2.M0("binding");
                            throw null;
                        }
                        ba.i_2.M0("binding");
                        throw null;
                    }
                    ba.i_2.M0("binding");
                    throw null;
                case 2:
                    AbstractHydroDetailBinding abstractHydroDetailBinding18 = this.binding;
                    if (abstractHydroDetailBinding18 != null) {
                        // Page 2 reads both option layouts first because each one's listener needs
                        // the other one.
                        LinearLayout linearLayout = abstractHydroDetailBinding18.linearSupportV2;
                        ba.i_2.v("linearSupportV2", linearLayout);
                        AbstractHydroDetailBinding abstractHydroDetailBinding19 = this.binding;
                        if (abstractHydroDetailBinding19 != null) {
                            LinearLayout linearLayout2 = abstractHydroDetailBinding19.linearSupportV1;
                            ba.i_2.v("linearSupportV1", linearLayout2);
                            AbstractHydroDetailBinding abstractHydroDetailBinding20 = this.binding;
                            if (abstractHydroDetailBinding20 != null) {
                                abstractHydroDetailBinding20.layoutBrewLast.setVisibility(8);
                                AbstractHydroDetailBinding abstractHydroDetailBinding21 = this.binding;
                                if (abstractHydroDetailBinding21 != null) {
                                    abstractHydroDetailBinding21.layoutThermometer.setVisibility(8);
                                    AbstractHydroDetailBinding abstractHydroDetailBinding22 = this.binding;
                                    if (abstractHydroDetailBinding22 != null) {
                                        abstractHydroDetailBinding22.constraintViewpagerBluetooth.setVisibility(8);
                                        AbstractHydroDetailBinding abstractHydroDetailBinding23 = this.binding;
                                        if (abstractHydroDetailBinding23 != null) {
                                            abstractHydroDetailBinding23.constraintViewpagerFinal.setVisibility(8);
                                            AbstractHydroDetailBinding abstractHydroDetailBinding24 = this.binding;
                                            if (abstractHydroDetailBinding24 != null) {
                                                abstractHydroDetailBinding24.layoutThird.setVisibility(0);
                                                AbstractHydroDetailBinding abstractHydroDetailBinding25 = this.binding;
                                                if (abstractHydroDetailBinding25 != null) {
                                                    // Page 2's text comes from
                                                    // bottomsheet_description_support.
                                                    // ActionClickListener skips this page in both
                                                    // directions when viewModel.support is 3 or more.
                                                    String string3 = addBrewSheet.getString(R.string.bottomsheet_description_support);
                                                    abstractHydroDetailBinding25.textViewFirst.setText(string3);
                                                    ScanViewModel scanViewModel2 = addBrewSheet.viewModel;
                                                    if (scanViewModel2 != null) {
                                                        // Only V2's background is set here:
                                                        // selectedBackground when support is 2, otherwise
                                                        // the transparent colour. V1 keeps the background
                                                        // from the layout until a click changes it.
                                                        if (scanViewModel2.support == 2) {
                                                            linearLayout.setBackground(addBrewSheet.selectedBackground);
                                                        } else {
                                                            linearLayout.setBackgroundColor(addBrewSheet.transparentColor);
                                                        }
                                                        // Each option's listener gets the other option's
                                                        // layout to clear. Clicking V1 (mode 0) clears V2
                                                        // and sets support to 1; clicking V2 (mode 1) clears
                                                        // V1 and sets support to 2.
                                                        linearLayout2.setOnClickListener(new SelectionClickListener(addBrewSheet, linearLayout, 0));
                                                        linearLayout.setOnClickListener(new SelectionClickListener(addBrewSheet, linearLayout2, 1));
                                                        break;
                                                    } else {
                                                        ba.i_2.M0("viewModel");
                                                        throw null;
                                                    }
                                                } else {
                                                    ba.i_2.M0("binding");
                                                    throw null;
                                                }
                                            } else {
                                                ba.i_2.M0("binding");
                                                throw null;
                                            }
                                        } else {
                                            ba.i_2.M0("binding");
                                            throw null;
                                        }
                                    } else {
                                        ba.i_2.M0("binding");
                                        throw null;
                                    }
                                } else {
                                    ba.i_2.M0("binding");
                                    throw null;
                                }
                            } else {
                                ba.i_2.M0("binding");
                                throw null;
                            }
                        } else {
                            ba.i_2.M0("binding");
                            throw null;
                        }
                    } else {
                        ba.i_2.M0("binding");
                        throw null;
                    }
                case 3:
                    AbstractHydroDetailBinding abstractHydroDetailBinding26 = this.binding;
                    if (abstractHydroDetailBinding26 != null) {
                        abstractHydroDetailBinding26.layoutBrewLast.setVisibility(8);
                        AbstractHydroDetailBinding abstractHydroDetailBinding27 = this.binding;
                        if (abstractHydroDetailBinding27 != null) {
                            // Page 3 shows layoutThermometer and the WIFI description. This is the
                            // page where ActionClickListener's Next waits for a non-empty ssid and
                            // password.
                            abstractHydroDetailBinding27.layoutThermometer.setVisibility(0);
                            AbstractHydroDetailBinding abstractHydroDetailBinding28 = this.binding;
                            if (abstractHydroDetailBinding28 != null) {
                                abstractHydroDetailBinding28.constraintViewpagerBluetooth.setVisibility(8);
                                AbstractHydroDetailBinding abstractHydroDetailBinding29 = this.binding;
                                if (abstractHydroDetailBinding29 != null) {
                                    abstractHydroDetailBinding29.constraintViewpagerFinal.setVisibility(8);
                                    AbstractHydroDetailBinding abstractHydroDetailBinding30 = this.binding;
                                    if (abstractHydroDetailBinding30 != null) {
                                        abstractHydroDetailBinding30.layoutThird.setVisibility(8);
                                        AbstractHydroDetailBinding abstractHydroDetailBinding31 = this.binding;
                                        if (abstractHydroDetailBinding31 != null) {
                                            String string4 = addBrewSheet.getString(R.string.bottomsheet_description_WIFI);
                                            abstractHydroDetailBinding31.textViewFirst.setText(string4);
                                            break;
                                        } else {
                                            ba.i_2.M0("binding");
                                            throw null;
                                        }
                                    } else {
                                        ba.i_2.M0("binding");
                                        throw null;
                                    }
                                } else {
                                    ba.i_2.M0("binding");
                                    throw null;
                                }
                            } else {
                                ba.i_2.M0("binding");
                                throw null;
                            }
                        } else {
                            ba.i_2.M0("binding");
                            throw null;
                        }
                    } else {
                        ba.i_2.M0("binding");
                        throw null;
                    }
                case 4:
                    AbstractHydroDetailBinding abstractHydroDetailBinding32 = this.binding;
                    if (abstractHydroDetailBinding32 != null) {
                        abstractHydroDetailBinding32.layoutBrewLast.setVisibility(8);
                        AbstractHydroDetailBinding abstractHydroDetailBinding33 = this.binding;
                        if (abstractHydroDetailBinding33 != null) {
                            abstractHydroDetailBinding33.layoutThermometer.setVisibility(8);
                            AbstractHydroDetailBinding abstractHydroDetailBinding34 = this.binding;
                            if (abstractHydroDetailBinding34 != null) {
                                abstractHydroDetailBinding34.layoutThird.setVisibility(8);
                                AbstractHydroDetailBinding abstractHydroDetailBinding35 = this.binding;
                                if (abstractHydroDetailBinding35 != null) {
                                    abstractHydroDetailBinding35.constraintViewpagerBluetooth.setVisibility(8);
                                    AbstractHydroDetailBinding abstractHydroDetailBinding36 = this.binding;
                                    if (abstractHydroDetailBinding36 != null) {
                                        // Page 4 shows constraintViewpagerFinal; on this page
                                        // ActionClickListener's Next dismisses the sheet instead
                                        // of moving on.
                                        abstractHydroDetailBinding36.constraintViewpagerFinal.setVisibility(0);
                                        AbstractHydroDetailBinding abstractHydroDetailBinding37 = this.binding;
                                        if (abstractHydroDetailBinding37 != null) {
                                            ConstraintLayout constraintLayout2 = abstractHydroDetailBinding37.constraintViewpagerFinal;
                                            ba.i_2.v("constraintViewpagerFinal", constraintLayout2);
                                            addBrewSheet.getClass();
                                            // Stores the final section in the fragment so it can
                                            // be reached outside the adapter. The field is
                                            // replaced every time page 4 is created again.
                                            addBrewSheet.constraintLayout = constraintLayout2;
                                            break;
                                        } else {
                                            ba.i_2.M0("binding");
                                            throw null;
                                        }
                                    } else {
                                        ba.i_2.M0("binding");
                                        throw null;
                                    }
                                } else {
                                    ba.i_2.M0("binding");
                                    throw null;
                                }
                            } else {
                                ba.i_2.M0("binding");
                                throw null;
                            }
                        } else {
                            ba.i_2.M0("binding");
                            throw null;
                        }
                    } else {
                        ba.i_2.M0("binding");
                        throw null;
                    }
                // Page 5 sets no visibility and no text, so its sections and textViewFirst keep
                // what the layout defines.
                case 5:
                    break;
                // getCount limits positions to 0 through 5, so this branch prints only for a
                // position outside that range, and it still adds a page with the layout's
                // defaults.
                default:
                    System.out.println("Number too high");
                    break;
            }
            // The binding's o view is added to collection and then returned as the page key. It
            // must be this same object so that isViewFromObject can match it by identity.
            androidx.databinding.o_2 abstractHydroDetailBinding42 = this.binding;
            if (abstractHydroDetailBinding42 != null) {
                collection.addView(abstractHydroDetailBinding42.o);
                AbstractHydroDetailBinding abstractHydroDetailBinding43 = this.binding;
                if (abstractHydroDetailBinding43 != null) {
                    View root = abstractHydroDetailBinding43.o;
                    ba.i_2.v("getRoot(...)", root);
                    return root;
                }
                ba.i_2.M0("binding");
                throw null;
            }
            ba.i_2.M0("binding");
            throw null;
        }
        ba.i_2.M0("viewModel");
        throw null;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        ba.i_2.w("view", view);
        ba.i_2.w("object", object);
        // A reference comparison works here because instantiateItem returns the page's view itself
        // as the key.
        return view == object;
    }

    @Override
    public final int getCount() {
        // Six positions, 0 to 5, and changing this needs matching cases in instantiateItem. Next
        // in ActionClickListener sets no page above 4.
        return 6;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object view) {
        ba.i_2.w("container", container);
        ba.i_2.w("view", view);
        // The object is the view returned by instantiateItem, so the cast holds. Removing it lets
        // the ViewPager drop pages that move out of range.
        container.removeView((View) view);
    }
}
