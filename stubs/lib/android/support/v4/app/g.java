// Stand-in for the support library's Fragment (minified android.support.v4.app.g):
// hands on to androidx Fragment, each lifecycle call under its minified name.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class g extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    public boolean a(MenuItem item) {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        e();
    }

    public void e() {
    }

    @Override
    public void onStop() {
        f();
        super.onStop();
    }

    public void f() {
    }

    @Override
    public void onResume() {
        super.onResume();
        x();
    }

    public void x() {
    }

    @Override
    public void onPause() {
        y();
        super.onPause();
    }

    public void y() {
    }

    @Override
    public void onDestroy() {
        z();
        super.onDestroy();
    }

    public void z() {
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public FragmentActivity m() {
        return getActivity();
    }

    public Context k() {
        return getContext();
    }

    public Bundle i() {
        return getArguments();
    }

    public void g(Bundle args) {
        setArguments(args);
    }

    public LayoutInflater v() {
        return getLayoutInflater();
    }
}
