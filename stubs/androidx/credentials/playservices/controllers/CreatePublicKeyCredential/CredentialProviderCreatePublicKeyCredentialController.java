// Stand-in for the sign-in service's passkey controller; sign-in is not rebuilt.
package androidx.credentials.playservices.controllers.CreatePublicKeyCredential;

public class CredentialProviderCreatePublicKeyCredentialController {
    public boolean reached;

    public static void $r8$lambda$5hlDM94MjJzc7w2nd16ozsS7vqI(CredentialProviderCreatePublicKeyCredentialController controller) {
        controller.reached = true;
    }
}
