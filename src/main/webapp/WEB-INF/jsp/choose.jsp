<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>Choose sizes</title><style>tr.out img { opacity: .3 }</style></head><body>
<h1><s:property value="product.name"/>: copies, sizes and style of each photo</h1>
<s:set var="sizes" value="sizeListByProduct"/>
<s:set var="styles" value="stytleListByProduct"/>
<form action="saveBill.action" method="post">
<table>
<s:iterator value="photos" status="st">
  <s:set var="i" value="#st.count"/>
  <s:set var="out" value="#session.disabledPhoto != null && #session.disabledPhoto.contains(#i)"/>
  <tr id="photo<s:property value="#i"/>" class="<s:if test="#out">out</s:if>">
    <td><img src="thumbs/<s:property value="#session.tempdir"/>/<s:property value="#i"/>.jpg"></td>
    <s:iterator value="#sizes">
      <td><s:property value="width"/>X<s:property value="height"/> at <s:property value="getPriceByProduct(id).price"/><br>
        <input type="number" min="0" value="0" size="3" name="hsize<s:property value="#i"/>-<s:property value="id"/>"
          data-price="<s:property value="getPriceByProduct(id).price"/>" oninput="total()" <s:if test="#out">readonly</s:if>></td>
    </s:iterator>
    <td><select name="sty<s:property value="#i"/>">
      <s:iterator value="#styles"><option value="<s:property value="id"/>"><s:property value="name"/></option></s:iterator>
    </select></td>
    <td><label><input type="checkbox" onchange="leaveOut(<s:property value="#i"/>, this.checked)" <s:if test="#out">checked</s:if>> leave out</label></td>
  </tr>
</s:iterator>
</table>
<p>Total price: <span id="total">0</span> <input type="hidden" name="totalPrice" id="totalPrice" value="0"></p>
<button>Place the order</button>
</form>
<script>
function total() {
  var t = 0;
  document.querySelectorAll('input[data-price]').forEach(function (e) { t += (parseInt(e.value) || 0) * (parseInt(e.dataset.price) || 0); });
  document.getElementById('total').textContent = t;
  document.getElementById('totalPrice').value = t;
}
function leaveOut(i, out) {
  fetch('disabledPhoto.action?photoId=' + i + '&disabled=' + (out ? 1 : 0));
  var row = document.getElementById('photo' + i);
  row.className = out ? 'out' : '';
  row.querySelectorAll('input[data-price]').forEach(function (e) { if (out) e.value = 0; e.readOnly = out; });
  total();
}
total();
</script>
</body></html>
