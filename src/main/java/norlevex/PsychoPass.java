package norlevex;

public abstract class PsychoPass {
}
