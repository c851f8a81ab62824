package at.talrerix.ticketing;

// Library entry points implemented by the generated component.
public abstract class FragmentComponentBase implements b6.e_2,
    f6.c_2.c_3,
    j6.a_2 {
}
