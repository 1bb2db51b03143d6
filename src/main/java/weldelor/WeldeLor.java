package weldelor;

public class WeldeLor
{

    public static void main(String[] args)
    {
    }
}
